package com.renvivo.camera.manual.compose.features.main.camera;

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for loadFlashConfig. config and label keep their values between resumes.
 */
public final class CameraConfigContinuation extends ContinuationImpl {
   public CameraConfig config;
   public int label;
   public Object result;
   public final CameraConfigBuilder2 builder;

   public CameraConfigContinuation(CameraConfigBuilder2 builder, ContinuationImpl completion) {
      super(completion);
      this.builder = builder;
   }

   // Stores the resumed result and re-enters the suspending function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit without clearing the low bits, which keep the step index. For example,
      // label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.builder.loadFlashConfig(null, null, null, this);
   }
}
