package com.renvivo.camera.manual.compose.features.main.camera;

import java.util.ArrayList;

import androidx.dynamicanimation.animation.CameraControlsBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for owner.buildControls. items and label keep their values between resumes.
 */
public final class AnimationFlowContinuation extends ContinuationImpl {
   public ArrayList items;
   public int label;
   public Object result;
   public final CameraControlsBuilder owner;

   public AnimationFlowContinuation(CameraControlsBuilder owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   // Stores the resumed result and re-enters the suspending function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, and the low bits still hold the step, so label 3 becomes
      // 0x80000003.
      this.label |= Integer.MIN_VALUE;
      return this.owner.buildControls(null, null, null, this);
   }
}
