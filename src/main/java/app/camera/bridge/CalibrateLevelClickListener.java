/*
 * Handles the two buttons of the level-calibration dialog: kind 0 stores the current tilt offset
 * as the calibration angle, and any other kind resets it to zero. Both write the same preference
 * key, then ask the preview to reload its calibration and confirm with a toast.
 */
package app.camera.bridge;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.s2olstice.auraraw.camera.R;
import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.PreferenceSubCameraControlsMore;

import camera.ui.CameraPreview;

public final class CalibrateLevelClickListener implements DialogInterface.OnClickListener {
  public final PreferenceSubCameraControlsMore fragment;
  public final SharedPreferences preferences;
  public final int kind;

  public CalibrateLevelClickListener(PreferenceSubCameraControlsMore fragment, SharedPreferences preferences, int i) {
    this.kind = i;
    this.fragment = fragment;
    this.preferences = preferences;
  }
  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    SharedPreferences.Editor editor;
    switch(kind) {
      default:
        MainActivity activity = (MainActivity)fragment.getActivity();
        editor = preferences.edit();
        // apply updates the in-memory preferences at once, so the preview reads the new value on
        // the next line even before the disk write finishes.
        editor.putFloat("preference_calibrate_level_angle", 0.0f);
        editor.apply();
        activity.preview.updateLevelCalibration();
        Toast.makeText(activity, R.string.preference_calibrate_level_calibration_reset, Toast.LENGTH_SHORT).show();
        return;
      case 0:
        final MainActivity activity2 = (MainActivity)fragment.getActivity();
        final CameraPreview preview = activity2.preview;
        // Without a level reading nothing is stored and no toast is shown.
        if(preview.hasLevelAngle()) {
          // The offset is the current reading minus the base angle, narrowed from double to float:
          // a reading of 3.5 with a base of 1.0 stores 2.5.
          float zero_angle = (float)(preview.levelAngle - preview.baseLevelAngle);

          SharedPreferences.Editor editor_2 = preferences.edit();
          editor_2.putFloat("preference_calibrate_level_angle", zero_angle);
          editor_2.apply();
          activity2.preview.updateLevelCalibration();
          Toast.makeText(activity2, R.string.preference_calibrate_level_calibrated, Toast.LENGTH_SHORT).show();
        }
    }
  }
}
