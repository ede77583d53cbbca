/*
 * Click action that first sends false and a label to onClick, then calls onResult. Variant 0 sends
 * Upgrade Click and an empty string; any other variant sends Get Offer Click and true.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpgradeClickAction implements Function0 {
   public final int variant;
   public final Function2 onClick;
   public final Function1 onResult;

   /**
    * Takes onResult before onClick, the reverse of the field order, so callers must follow the
    * parameter order.
    */
   public UpgradeClickAction(int variant, Function1 onResult, Function2 onClick) {
      this.variant = variant;
      this.onClick = onClick;
      this.onResult = onResult;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         this.onClick.invoke(false, "Upgrade Click");
         this.onResult.invoke("");
         break;
      default:
         this.onClick.invoke(false, "Get Offer Click");
         Function1 callback = this.onResult;
         Boolean visible = true;
         callback.invoke(visible);
      }

      return Unit.INSTANCE;
   }
}
