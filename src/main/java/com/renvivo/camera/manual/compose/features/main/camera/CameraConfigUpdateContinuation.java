package com.renvivo.camera.manual.compose.features.main.camera;

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for loadPhotoConfig. config and label keep their values between resumes.
 */
public final class CameraConfigUpdateContinuation extends ContinuationImpl {
   public CameraConfig config;
   public int label;
   public Object result;
   public final CameraConfigBuilder2 builder;

   public CameraConfigUpdateContinuation(CameraConfigBuilder2 builder, ContinuationImpl completion) {
      super(completion);
      this.builder = builder;
   }

   // Stores the resumed result and re-enters the suspending function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR sets the resumption sign bit but keeps the step index in the low bits, so label 2
      // becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return this.builder.loadPhotoConfig(null, null, null, null, this);
   }
}
