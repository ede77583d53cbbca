/*
 * Holds the state of a suspended loadVideoModes call of CameraModeFactory. items and label keep
 * their values between resumes, and invokeSuspend re-enters loadVideoModes with this frame,
 * passing null and false for the other arguments.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadVideoModesContinuation extends ContinuationImpl {
   public ArrayList items;
   public int label;
   public Object result;
   public final CameraModeFactory factory;

   public LoadVideoModesContinuation(CameraModeFactory factory, ContinuationImpl completion) {
      super(completion);
      this.factory = factory;
   }

   // Stores the resumed result and re-enters the suspending function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.factory.loadVideoModes(null, null, null, false, this);
   }
}
