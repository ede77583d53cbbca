/*
 * Captures every argument of CameraScreenKt.CameraScreen, plus its five changed-flag words, so the
 * screen can be composed again with the same inputs. The constructor copies each value into a
 * final field. invoke takes the Composer from its first argument, recomputes the flag words and
 * calls CameraScreen with the fields in the order they were captured. Constructor, fields and call
 * must keep one shared order. Swapping two values of the same type, such as flag1 and flag2, or
 * two Function1 callbacks, would still compile but would hand CameraScreen the wrong value.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.domain.model.RemoteConfigUiState;
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;
import com.renvivo.camera.manual.compose.models.BillingUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda: re-invokes the camera screen composable with the captured arguments.
public final class CameraScreenContent implements Function2 {
   /**
    * Each field holds the CameraScreen argument at the same position, so keep that position when
    * adding or removing one on either side.
    */
   public final CameraUiState uiState;
   public final RemoteConfigUiState remoteConfigUiState;
   public final BillingUiState billingUiState;
   public final int value;
   public final Bitmap bitmap;
   public final boolean flag1;
   public final Function1 callback1;
   public final boolean flag2;
   public final boolean flag3;
   public final boolean flag4;
   public final boolean flag5;
   public final Function1 callback2;
   public final Function1 callback3;
   public final Function1 callback4;
   public final Function1 callback5;
   public final Function1 callback6;
   public final Function3 listener;
   public final Function1 callback7;
   public final Function1 callback8;
   public final Function1 callback9;
   public final Function2 handler1;
   public final Function2 handler2;
   public final Function1 callback10;
   public final Function1 callback11;
   public final Function0 action1;
   public final Function0 action2;
   public final Function0 action3;
   public final Function0 action4;
   public final Function0 action5;
   public final Function1 callback12;
   public final Function2 handler3;
   public final Function1 callback13;
   public final Function1 callback14;
   public final Function0 action6;
   public final Function0 action7;
   public final Function0 action8;
   public final Function1 callback15;
   public final Function1 callback16;
   public final Function1 callback17;
   public final Function2 handler4;
   public final Function1 callback18;
   public final Function1 callback19;
   public final Function2 handler5;
   public final boolean flag6;
   public final Function0 action9;
   /**
    * changed through changed4 are the caller's changed-flag words. The 45 captured values need
    * more flag bits than one int holds, so the bits are spread over five ints, which are passed
    * back in this order.
    */
   public final int changed;
   public final int changed1;
   public final int changed2;
   public final int changed3;
   public final int changed4;

   /**
    * Stores every argument exactly as given with no checks, so a null callback or bitmap is kept
    * and later handed to CameraScreen.
    */
   public CameraScreenContent(CameraUiState uiState, RemoteConfigUiState remoteConfigUiState, BillingUiState billingUiState, int value, Bitmap bitmap, boolean flag1, Function1 callback1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, Function1 callback2, Function1 callback3, Function1 callback4, Function1 callback5, Function1 callback6, Function3 listener, Function1 callback7, Function1 callback8, Function1 callback9, Function2 handler1, Function2 handler2, Function1 callback10, Function1 callback11, Function0 action1, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function1 callback12, Function2 handler3, Function1 callback13, Function1 callback14, Function0 action6, Function0 action7, Function0 action8, Function1 callback15, Function1 callback16, Function1 callback17, Function2 handler4, Function1 callback18, Function1 callback19, Function2 handler5, boolean flag6, Function0 action9, int changed, int changed1, int changed2, int changed3, int changed4) {
      this.uiState = uiState;
      this.remoteConfigUiState = remoteConfigUiState;
      this.billingUiState = billingUiState;
      this.value = value;
      this.bitmap = bitmap;
      this.flag1 = flag1;
      this.callback1 = callback1;
      this.flag2 = flag2;
      this.flag3 = flag3;
      this.flag4 = flag4;
      this.flag5 = flag5;
      this.callback2 = callback2;
      this.callback3 = callback3;
      this.callback4 = callback4;
      this.callback5 = callback5;
      this.callback6 = callback6;
      this.listener = listener;
      this.callback7 = callback7;
      this.callback8 = callback8;
      this.callback9 = callback9;
      this.handler1 = handler1;
      this.handler2 = handler2;
      this.callback10 = callback10;
      this.callback11 = callback11;
      this.action1 = action1;
      this.action2 = action2;
      this.action3 = action3;
      this.action4 = action4;
      this.action5 = action5;
      this.callback12 = callback12;
      this.handler3 = handler3;
      this.callback13 = callback13;
      this.callback14 = callback14;
      this.action6 = action6;
      this.action7 = action7;
      this.action8 = action8;
      this.callback15 = callback15;
      this.callback16 = callback16;
      this.callback17 = callback17;
      this.handler4 = handler4;
      this.callback18 = callback18;
      this.callback19 = callback19;
      this.handler5 = handler5;
      this.flag6 = flag6;
      this.action9 = action9;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.changed3 = changed3;
      this.changed4 = changed4;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Only the Composer is read from the arguments; the second argument is ignored, because the
      // flag words come from the captured fields.
      Composer composer = (Composer)first;
      // OR-ing 1 sets bit 0, the force bit, so CameraScreen runs again instead of skipping. For
      // example, changed 0b1000 becomes 0b1001 before updateChangedFlags. Only the first word gets
      // this bit.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // The other four words go through updateChangedFlags without the force bit.
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
      int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
      int updatedChanged4 = RecomposeScopeImplKt.updateChangedFlags(this.changed4);
      // Passes the 45 captured values, then composer, then the five updated flag words. This order
      // must match CameraScreen's parameter list exactly.
      CameraScreenKt.CameraScreen(this.uiState, this.remoteConfigUiState, this.billingUiState, this.value, this.bitmap, this.flag1, this.callback1, this.flag2, this.flag3, this.flag4, this.flag5, this.callback2, this.callback3, this.callback4, this.callback5, this.callback6, this.listener, this.callback7, this.callback8, this.callback9, this.handler1, this.handler2, this.callback10, this.callback11, this.action1, this.action2, this.action3, this.action4, this.action5, this.callback12, this.handler3, this.callback13, this.callback14, this.action6, this.action7, this.action8, this.callback15, this.callback16, this.callback17, this.handler4, this.callback18, this.callback19, this.handler5, this.flag6, this.action9, composer, updatedChanged, updatedChanged1, updatedChanged2, updatedChanged3, updatedChanged4);
      return Unit.INSTANCE;
   }
}
