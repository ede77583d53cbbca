/*
 * Action that applies focusValue to the camera preview and then stores focusMode under the float
 * preference focus_mode in appState's SharedPreferences.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import camera.ui.CameraPreview;
import app.camera.bridge.AppState;

public final class FocusModeAction implements Function0 {
   public final CameraPreview preview;
   public final float focusValue;
   public final AppState appState;
   public final float focusMode;

   public FocusModeAction(CameraPreview preview, float focusValue, AppState appState, float focusMode) {
      this.preview = preview;
      this.focusValue = focusValue;
      this.appState = appState;
      this.focusMode = focusMode;
   }

   @Override
   public final Object invoke() {
      CameraPreview cameraPreview = this.preview;
      float value = this.focusValue;
      AppState state = this.appState;
      float mode = this.focusMode;
      // The stored value is focusMode, not the focusValue applied here, so the two can differ.
      cameraPreview.applyFocus(value, true);
      SharedPreferences.Editor editor = state.preferences.edit();
      editor.putFloat("focus_mode", mode);
      // apply writes asynchronously and reports no failure, so invoke returns without waiting for
      // the write.
      editor.apply();
      return Unit.INSTANCE;
   }
}
