/*
 * Zero-argument action that always reports false to onVisibilityChange first and then sends a
 * value to onResult. Variant 0 sends an empty string; any other variant sends true.
 */
package com.renvivo.camera.manual.compose.features.main.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAction implements Function0 {
   public final int variant;
   public final Function1 onVisibilityChange;
   public final Function1 onResult;

   public BooleanCallbackAction(int variant, Function1 onVisibilityChange, Function1 onResult) {
      this.variant = variant;
      this.onVisibilityChange = onVisibilityChange;
      this.onResult = onResult;
   }

   @Override
   public final Object invoke() {
      // Case 1 and the default case do the same work. For example, variant 5 falls to default and
      // also sends false and then true.
      switch(this.variant) {
      case 0:
         this.onVisibilityChange.invoke(false);
         // onResult gets a String here but a Boolean in the other branches, so the supplied
         // callback must accept the type its variant sends.
         this.onResult.invoke("");
         break;
      case 1:
         this.onVisibilityChange.invoke(false);
         Function1 callback = this.onResult;
         Boolean visible = true;
         callback.invoke(visible);
         break;
      default:
         this.onVisibilityChange.invoke(false);
         this.onResult.invoke(true);
      }

      return Unit.INSTANCE;
   }
}
