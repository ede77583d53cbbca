package app.camera.bridge;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.e4_2;
import com.renvivo.camera.manual.MainActivity;

import app.callbacks.ValidationResult;
import hilt.ComponentHolder;
import viewmodel.ViewModelCreationExtras;

public abstract class HiltBaseActivity extends AppCompatActivity implements ComponentHolder {

  /**
   * volatile is required for the double-checked locking in getComponentManager to publish a fully
   * built manager.
   */
  public volatile dagger.hilt.android.internal.managers.b_2 componentManager;

  public ValidationResult extrasHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltBaseActivity() {
    // Registered in the constructor so the listener is in place before onCreate dispatches context
    // availability. The cast throws ClassCastException for any subclass other than MainActivity.
    addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this, 0));
  }


  @Override
  public final Object component() {
    return getComponentManager().a();
  }

  public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.b_2(this, 0);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    extrasHolder = getComponentManager().c();


    // Extras are filled only when empty, and an already set value is kept. The call fails unless
    // the holder reports a ComponentActivity.
    if (extrasHolder.extras == null) {

      ViewModelCreationExtras defaultCreationExtras = getDefaultViewModelCreationExtras();
      if (!extrasHolder.componentActivity) {
        throw new IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity");
      }
      extrasHolder.extras = defaultCreationExtras;
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // extrasHolder stays null if onCreate never reached its assignment.
    if (extrasHolder != null) {
      extrasHolder.extras = null;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    return e4_2.s(this, super.getDefaultViewModelProviderFactory());
  }
}
