package com.renvivo.camera.manual.compose.features.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dialogs.GetOfferIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda class representing a function call in billing error composition
// Role: Renders the billing error state (kind 0) or the offer icon (other kinds)
public final class BillingErrorLambda implements Function2 {
    /**
     * 0 selects the billing error state. Every other value goes to GetOfferIcon, which gets error
     * and onAction as its arguments.
     */
    public final int kind;
    public final String error;
    public final Function0 onAction;
    public final int changed;

    public BillingErrorLambda(String error,
                              Function0 onAction,
                              int changed,
                              int kind) {
        this.kind = kind;
        this.error = error;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        Integer changedValue = (Integer) p2;
        switch (kind) {
            case 0:
                {
                    // As the default kind, only the captured flags reach BillingErrorState, with
                    // bit 0 set.
                    BillingErrorStateKt.BillingErrorState(error, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The caller's p2 is dropped here. Only the captured flags reach GetOfferIcon,
                    // with bit 0, the force-recompose bit, always set.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GetOfferIconKt.GetOfferIcon(error, onAction, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
