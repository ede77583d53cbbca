/*
 * Holds the state of a suspended loadVideoConfig call of CameraConfigBuilder2. config, label and
 * result keep their values between resumes, and invokeSuspend re-enters loadVideoConfig with this
 * frame.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CameraConfigSaveContinuation extends ContinuationImpl {
   public CameraConfig config;
   public int label;
   public Object result;
   public final CameraConfigBuilder2 builder;

   public CameraConfigSaveContinuation(CameraConfigBuilder2 builder, ContinuationImpl completion) {
      super(completion);
      this.builder = builder;
   }

   // Stores the resumed result and re-enters the suspending function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit and keeps the low bits; for example, label 2 becomes -2147483646.
      this.label |= Integer.MIN_VALUE;
      return this.builder.loadVideoConfig(null, null, null, null, false, this);
   }
}
