/*
 * Composable content lambda that draws BottomControls with the captured state, bitmap, value and
 * callbacks. invoke reads the Composer and the changed flags, and skips the body when Compose
 * allows it. Otherwise it wraps callback3 in a remembered OtherActionLambda, which is rebuilt only
 * when callback3 changes, and passes that action in the slot after action3.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.composables.BottomControlsKt;
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

import app.compose.singletons.OtherActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CameraScreenLayout implements Function2 {
   public final CameraUiState uiState;
   public final Bitmap bitmap;
   public final int value;
   public final Function0 action1;
   public final Function1 callback1;
   public final Function0 action2;
   public final Function1 callback2;
   public final Function0 action3;
   public final Function1 callback3;
   public final Function2 handler1;
   public final Function0 action4;
   public final Function0 action5;
   public final Function0 action6;
   public final Function1 callback4;
   public final Function1 callback5;
   public final Function2 handler2;

   public CameraScreenLayout(CameraUiState uiState, Bitmap bitmap, int value, Function0 action1, Function1 callback1, Function0 action2, Function1 callback2, Function0 action3, Function1 callback3, Function2 handler1, Function0 action4, Function0 action5, Function0 action6, Function1 callback4, Function1 callback5, Function2 handler2) {
      this.uiState = uiState;
      this.bitmap = bitmap;
      this.value = value;
      this.action1 = action1;
      this.callback1 = callback1;
      this.action2 = action2;
      this.callback2 = callback2;
      this.action3 = action3;
      this.callback3 = callback3;
      this.handler1 = handler1;
      this.action4 = action4;
      this.action5 = action5;
      this.action6 = action6;
      this.callback4 = callback4;
      this.callback5 = callback5;
      this.handler2 = handler2;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      int changedFlags = ((Integer)second).intValue();
      boolean condition;
      // Low two bits equal to 2 mean no change and permit skipping. For example, flags 6 give 6 &
      // 3 = 2, so condition is false; flags 5 give 1, so it is true.
      if ((changedFlags & 3) == 2) {
         condition = false;
      } else {
         condition = true;
      }

      // Bit 0 is passed as the force flag. When shouldExecute returns false, skipToGroupEnd keeps
      // the earlier output.
      if(composer.shouldExecute(condition, changedFlags & 1)) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1852979184, changedFlags, -1, "com.renvivo.camera.manual.compose.features.main.camera.CameraScreen.<anonymous>.<anonymous>.<anonymous> (CameraScreen.kt:183)");
         }

         Modifier.Companion modifier = Modifier.Companion;
         Function1 callback = this.callback3;
         // changed must be called before rememberedValue on every pass, so the two slot reads stay
         // in the same order.
         condition = composer.changed(callback);
         Object remembered = composer.rememberedValue();
         // A new action is built on first composition, when the slot is Empty, or when callback3
         // differs. Otherwise the stored instance is reused, so BottomControls receives the same
         // object.
         if(condition || remembered == Composer.Companion.getEmpty()) {
            remembered = new OtherActionLambda(callback, 8);
            composer.updateRememberedValue(remembered);
         }

         Function0 rememberedAction = (Function0)remembered;
         // rememberedAction stands in for callback3, which is not passed on directly.
         BottomControlsKt.BottomControls(modifier, this.uiState, this.bitmap, this.value, this.action1, this.callback1, this.action2, this.callback2, this.action3, rememberedAction, this.handler1, this.action4, this.action5, this.action6, this.callback4, this.callback5, this.handler2, composer, 6, 0);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
