/*
 * Base activity that lazily creates one component manager and exposes its generated component for
 * injection. It also hooks saved-state extras and the view model factory into the activity
 * lifecycle. Injection is started by a context-available listener registered in the constructor.
 */
package app.camera.bridge;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.renvivo.camera.manual.MainActivity;

import injection.ComponentHolder;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class HiltBaseActivity extends AppCompatActivity implements ComponentHolder {

  public volatile ActivityComponentManager componentManager;

  public SavedStateHandleHolder extrasHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltBaseActivity() {
    // The cast means any subclass other than MainActivity fails here with ClassCastException.
    addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this, 0));
  }


  @Override
  public final Object component() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The volatile field lets later calls skip the lock, and the second null check inside the lock
   * stops two threads from each creating a manager.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder's extras are filled only when it reports itself invalid, using the activity's
    // default view-model creation extras.
    extrasHolder = getComponentManager().getSavedStateHandleHolder();


    if (extrasHolder.isInvalid()) {

      CreationExtras defaultCreationExtras = getDefaultViewModelCreationExtras();
      // setExtras throws IllegalStateException unless the holder was made for a ComponentActivity.
      extrasHolder.setExtras(defaultCreationExtras);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null if onCreate never reached its assignment.
    if (extrasHolder != null) {
      extrasHolder.clear();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    // Wraps the framework's default factory so view models can be supplied through injection, with
    // the default as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
