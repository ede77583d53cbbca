/*
 * Tracks the magnetometer's reported accuracy and warns with a dialog when it is unreliable or
 * low. updateSensorListener registers or unregisters the listener depending on whether any
 * direction-related preference is on. showAccuracyDialog checks accuracy, activity state and
 * preferences before building the dialog, and updateAccuracyMessage rewrites its text from the
 * current accuracy.
 */
package app.camera.bridge;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import camera.overlay.MainUi;
import camera.overlay.MainUiDialogListener;
import camera.overlay.OverlayDismissListener;

import com.s2olstice.auraraw.camera.R;
import com.renvivo.camera.manual.MainActivity;

/**
 * Watches the magnetometer accuracy and, when it is unreliable or low, shows a
 * dialog describing the current accuracy.
 */
public final class MagneticAccuracyHelper {
  public final MainActivity activity;

  /**
   * -1 is neither unreliable nor low, so the dialog stays hidden until the accuracy changes.
   */
  public int accuracy = -1;
  public AlertDialog dialog;
  public Sensor sensor;
  /**
   * Kept in step with the sensor manager, so register and unregister each happen once per change
   * of need.
   */
  public boolean registered;
  public final MagneticSensorListener sensorListener = new MagneticSensorListener(this, 0);
  /**
   * Set before the dialog opens and also when the user has opted out, so later calls return early.
   */
  public boolean dialogShown = false;

  public MagneticAccuracyHelper(MainActivity activity) {
    this.activity = activity;
  }


  public final void showAccuracyDialog() {
    // Only the two poorest levels, unreliable (0) and low (1), call for the dialog; medium and
    // high return at once.
    if (accuracy != SensorManager.SENSOR_STATUS_UNRELIABLE
        && accuracy != SensorManager.SENSOR_STATUS_ACCURACY_LOW)
      return;

    if (dialogShown) return;

    // Capturing or a paused activity defers the dialog without setting dialogShown, so a later
    // call can still show it.
    if (activity.preview.isTakingPhoto() || activity.preview.isVideoRecording() || activity.isPaused) return;

    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    if (!isSensorNeeded(prefs)) return;

    // The key records an earlier opt-out, and only its presence is checked, not its value.
    if (prefs.contains("done_magnetic_accuracy")) {
      dialogShown = true;
      return;
    }
    dialogShown = true;

    final MainUi mainUi = activity.mainUi;
    AlertDialog.Builder builder = new AlertDialog.Builder(mainUi.activity);
    builder.setTitle(R.string.magnetic_accuracy_title);
    // An empty message gives the dialog a message view that updateAccuracyMessage can fill after
    // show.
    builder.setMessage("");
    builder.setPositiveButton(android.R.string.ok, null);
    builder.setNegativeButton(R.string.dont_show_again, new MainUiDialogListener(mainUi, 0));
    final AlertDialog d = builder.create();
    d.setOnDismissListener(new OverlayDismissListener(this));
    d.show();

    // The dialog is stored before the message update, because updateAccuracyMessage does nothing
    // while dialog is null.
    dialog = d;
    updateAccuracyMessage();
  }

  public final boolean isSensorNeeded(SharedPreferences prefs) {
    // The GPS direction option is read from the app interface's preferences, and the other three
    // from the preferences passed in.
    return activity.getAppInterface().preferences.getBoolean("preference_gps_direction", false)
        || prefs.getBoolean("preference_comment_ypr", false)
        || prefs.getBoolean("preference_show_geo_direction_lines", false)
        || prefs.getBoolean("preference_show_geo_direction", false);
  }

  public final void updateSensorListener(final SensorManager sensorManager) {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

    // Calls happen only on a change of need: register when the sensor becomes needed and
    // unregister when it stops being needed; repeat calls with no change do nothing.
    if (!registered) {
      if (isSensorNeeded(prefs)) {
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        registered = true;
      }
    } else if (!isSensorNeeded(prefs)) {
      sensorManager.unregisterListener(sensorListener);
      registered = false;
    }
  }

  public final void updateAccuracyMessage() {
    if (dialog != null) {
      String message = activity.getResources().getString(R.string.magnetic_accuracy_info) + " ";
      // For example, accuracy 1 gives the info text, a space and then the low-accuracy text, while
      // values outside the four statuses, such as the initial -1, use the unknown text.
      message =
          switch (accuracy) {
            case SensorManager.SENSOR_STATUS_UNRELIABLE ->
                message + activity.getResources().getString(R.string.accuracy_unreliable);
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW ->
                message + activity.getResources().getString(R.string.accuracy_low);
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM ->
                message + activity.getResources().getString(R.string.accuracy_medium);
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH ->
                message + activity.getResources().getString(R.string.accuracy_high);
            default -> message + activity.getResources().getString(R.string.accuracy_unknown);
          };

      dialog.setMessage(message);
    }
  }
}
