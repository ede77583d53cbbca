/*
 * Holds the state of a suspended buildCameraConfigs call of CameraConfigBuilder. The config
 * arrays, the three lists, context, appState, preview, flag and index keep their values across
 * suspension points. invokeSuspend re-enters buildCameraConfigs with this frame.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import android.content.Context;

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import camera.ui.CameraPreview;
import app.camera.bridge.AppState;

public final class CameraUseCaseContinuation extends ContinuationImpl {
   public CameraConfig[] configs;
   public CameraConfig[] allConfigs;
   public List items;
   public List entries;
   public List collected;
   public Context context;
   public AppState appState;
   public CameraPreview preview;
   public boolean flag;
   public int index;
   public int label;
   public Object result;
   public final CameraConfigBuilder builder;

   public CameraUseCaseContinuation(CameraConfigBuilder builder, ContinuationImpl completion) {
      super(completion);
      this.builder = builder;
   }

   // Stores the resumed result and re-enters the suspending function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit and keeps the low bits; for example, label 3 becomes -2147483645. The
      // other arguments are passed as null and false.
      this.label |= Integer.MIN_VALUE;
      return this.builder.buildCameraConfigs(null, null, null, false, this);
   }
}
