/*
 * Maps an integer action id to one of several main-activity operations, which run when invoke is
 * called, so one class can serve as many no-argument callbacks. Every id works on the activity
 * given at construction. The operations are confirming or dismissing the pending dialog, starting
 * the version check, opening the gallery, resetting camera state, or handing a further action,
 * named by its own kind number, to the activity's runAction.
 */
package app.camera.bridge;

import androidx.lifecycle.ViewModelKt;

import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel;
import com.renvivo.camera.manual.compose.features.main.camera.CheckVersionCoroutine;
import com.renvivo.camera.manual.compose.features.main.camera.UpdateStateResetCoroutine;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The behaviour is chosen by actionId. Case 8 returns a new helper object, and every other case
 * returns unit.
 */
public final class ActivityAction implements Function0<Object> {

  /**
   * Fixed at construction; it selects the branch that invoke takes.
   */
  public final int actionId;
  public final MainActivity activity;

  public ActivityAction(MainActivity mainActivity, int kind) {
    this.actionId = kind;
    this.activity = mainActivity;
  }

  @Override
  public Object invoke() {
    int i = actionId;
    Unit unit = Unit.INSTANCE;

    MainActivity activity = this.activity;


    switch (i) {
      case 1:
        // The stored dialog action runs first, if one is set. The pending dialog is cleared
        // afterwards in either case, so id 1 acts as a confirm and id 2 as a plain dismiss.
        Function0<Unit> voidAction = activity.pendingDialogAction;

        if (voidAction != null) {
          voidAction.invoke();

        }

        activity.pendingDialog.setValue(null);
        return unit;
      case 0:
        CameraViewModel viewModel = activity.getCameraViewModel();

        // The check runs as a coroutine in the view model's scope, so it is cancelled with the
        // view model, and invoke returns without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new CheckVersionCoroutine(viewModel).invoke(continuation));

        return unit;
      case 2:
        activity.pendingDialog.setValue(null);
        return unit;
      case 3:
        // Ids 3, 4, 6 and 7 map to ActivityLambda kinds 10, 9, 11 and 8, and each is passed
        // through runAction.
        activity.runAction(new ActivityLambda(activity, 10));

        return unit;
      case 4:
        activity.runAction(new ActivityLambda(activity, 9));

        return unit;
      case 5:
        activity.clickedGallery(null);

        return unit;
      case 6:
        activity.runAction(new ActivityLambda(activity, 11));

        return unit;
      case 7:
        activity.runAction(new ActivityLambda(activity, 8));

        return unit;
      case 8:
        return new CameraSettingsHelper(activity);
      // Every id not listed, including negatives and values above 8, runs the state reset
      // coroutine.
      default:
        CameraViewModel resetViewModel = activity.getCameraViewModel();
        // Unlike id 0, this coroutine object is invoked directly rather than launched in a scope.
        new UpdateStateResetCoroutine(resetViewModel).invoke();
        return unit;
    }
  }
}
