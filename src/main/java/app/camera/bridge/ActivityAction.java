package app.camera.bridge;

import androidx.lifecycle.ViewModelKt;

import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel;
import com.renvivo.camera.manual.compose.features.main.camera.CheckVersionCoroutine;
import com.renvivo.camera.manual.compose.features.main.camera.UpdateStateResetCoroutine;

import functions.VoidAction;
import id.Coroutines;

/**
 * The behaviour is chosen by actionId. Cases 8 and 9 return a new helper object, and every other
 * case returns unit.
 */
public final class ActivityAction implements VoidAction {

  public final int actionId;
  public final MainActivity activity;

  public ActivityAction(MainActivity mainActivity, int kind) {
    this.actionId = kind;
    this.activity = mainActivity;
  }

  @Override
  public Object invoke() {
    int i = actionId;
    ba.b0_2 unit = ba.b0_2.a;

    MainActivity activity = this.activity;


    switch (i) {
      case 1:
        // The pending action runs before the dialog state is cleared. Case 2 clears it without
        // running anything.
        VoidAction voidAction = activity.pendingDialogAction;

        if (voidAction != null) {
          voidAction.invoke();

        }

        activity.pendingDialog.setValue(null);
        return unit;
      case 0:
        CameraViewModel viewModel = activity.viewModel();

        // The launch is tied to the view model's scope, so the version check is cancelled along
        // with the view model.
        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, new CheckVersionCoroutine(viewModel, null), 3);

        return unit;
      case 2:
        activity.pendingDialog.setValue(null);
        return unit;
      case 3:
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
      case 9:
        return new CaptureState(activity, activity.captureSettings);
      // Every id not listed, including negatives and values above 9, launches the state-reset
      // coroutine.
      default:
        CameraViewModel resetViewModel = activity.viewModel();
        Coroutines.launch(ViewModelKt.getViewModelScope(resetViewModel), null, new UpdateStateResetCoroutine(resetViewModel, null), 3);
        return unit;
    }
  }
}
