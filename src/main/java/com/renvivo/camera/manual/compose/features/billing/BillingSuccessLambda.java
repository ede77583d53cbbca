package com.renvivo.camera.manual.compose.features.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda class representing the composable function `RestartBillingSuccessScreen`
// Role: Acts as a wrapper class, invoking the corresponding function for rendering the restart screen
public final class BillingSuccessLambda implements Function2 {
    /**
     * Whatever their names say, the first int is the flag word and the second the default mask.
     */
    public final Function0 onDismiss;
    public final int onContinueButtonText;
    public final int onContinue;

    /**
     * The two ints come before onDismiss here, but the call below passes onDismiss first.
     */
    public BillingSuccessLambda(int onContinueButtonText,
                                int onContinue,
                                Function0 onDismiss) {
        super();
        this.onDismiss = onDismiss;
        this.onContinueButtonText = onContinueButtonText;
        this.onContinue = onContinue;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerval;
        composerval = (Composer) composer;
        // The first int is the captured flag word (bit 0 set); BillingSuccessScreen has no
        // defaulted parameter, so the second (the default mask) is not passed.
        BillingSuccessScreenKt.BillingSuccessScreen(onDismiss, composerval,
                RecomposeScopeImplKt.updateChangedFlags(onContinueButtonText | 1));
        return Unit.INSTANCE;
    }
}
