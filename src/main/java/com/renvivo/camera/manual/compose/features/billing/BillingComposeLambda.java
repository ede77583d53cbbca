/*
 * Dispatches one Compose lambda by kind. Kinds 0, 1 and 2 pass mode, the composer and the change
 * flags to a billing preview function and return its result. Any other kind reads mode as a string
 * resource ID and draws that string as 14 sp text with a 20 sp line height in a fixed color.
 */
package com.renvivo.camera.manual.compose.features.billing;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Lambda class representing a function call in composable rendering
// Role: Dispatches on kind to a preview composable or to a plain text item
public final class BillingComposeLambda implements Function2 {
    /**
     * Chooses the branch; every value other than 0, 1 and 2 takes the text branch.
     */
    public final int kind;
    public final int mode;

    /**
     * Note the order: mode comes before kind, the reverse of the field order.
     */
    public BillingComposeLambda(int mode,
                                int kind) {
        this.kind = kind;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int changedValue = (Integer) p2;
                    return BillingPlanCardKt.recomposeBillingPlanCardPreview(mode, composer, changedValue);
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int changedValue = (Integer) p2;
                    return BillingScreenKt.billingViewSuccessPreviewRoot(mode, composer, changedValue);
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    int changedValue = (Integer) p2;
                    return BillingSuccessScreenKt.restartBillingSuccessScreenPreview(mode, composer, changedValue);
                }
            default:
                {
                    // Renders the string resource as plain text using the Compose Text component
                    Composer composer = (Composer) p1;
                    int changedValue = (Integer) p2;
                    // When the low two bits of the flags equal 2, the caller reports that nothing
                    // changed, so the composer may skip the body. Bit 0 of the flags is passed as
                    // the second argument. A skipped body goes through skipToGroupEnd below.
                    if (composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            String traceTag = "com.renvivo.camera.manual.compose.composables.PermissionDialog.<anonymous> (PermissionDialog.kt:42)";
                            ComposerKt.traceEventStart(276394101, changedValue, -1, traceTag);
                        }
                        // Here mode is read as a string resource ID; an ID that does not resolve
                        // makes the lookup throw.
                        String textResString = StringResources_androidKt.stringResource(mode, composer, 0);
                        TextKt.Text__4IGK_g_2(textResString, null,
                                ColorKt.Color(4290689197L), TextUnitKt.getSp(14), null, null, null, 0L, null, null,
                                TextUnitKt.getSp(20), 0, false, 0, 0, null, null, composer, 3456, 6, 130034);
                        // Closes the trace section opened above, and only when tracing is on.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
