/*
 * Runs one of two billing view model actions when invoked: kind 0 sets the premium check UI state
 * back to Idle, and any other kind calls onRestore. Both return Unit.
 */
package com.renvivo.camera.manual.compose.features.billing;

import com.renvivo.camera.manual.compose.models.PremiumCheckUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda class representing a function call in billing screen
// Role: Calls clearPremiumState (kind 0) or restorePurchases (other kinds)
public final class BillingScreenLambda implements Function0 {
    public final int kind;
    public final BillingViewModel viewModel;

    public BillingScreenLambda(BillingViewModel viewModel,
                               int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.setPremiumUiState(PremiumCheckUiState.Idle.INSTANCE);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, so a wrong kind restores purchases instead of
            // resetting the state.
            default:
                viewModel.onRestore();
                return Unit.INSTANCE;
        }
    }
}
