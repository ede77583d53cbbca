package com.renvivo.camera.manual.compose.features.billing;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda class representing the composable function `RestartBillingSuccessScreen`
// Role: Acts as a wrapper class, invoking the corresponding function for rendering the restart screen
public final class BillingSuccessLambda implements Function2 {
    /**
     * Both int fields are forwarded unchanged, whatever their names say.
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
        int changedval;
        changedval = (Integer) changed;
        // The caller's flags are forwarded unchanged.
        return BillingSuccessScreenKt.restartBillingSuccessScreen(onDismiss, onContinueButtonText, onContinue, composerval,
                changedval);
    }
}
