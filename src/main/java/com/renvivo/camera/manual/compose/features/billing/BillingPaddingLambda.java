/*
 * Body content callback for the billing screen. It casts its three arguments to padding values,
 * the composer and the int flags, passes them after its seven captured values to billingViewBody,
 * and returns that result. Nothing is stored between calls.
 */
package com.renvivo.camera.manual.compose.features.billing;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import com.renvivo.camera.manual.compose.models.BillingUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Lambda class for the billing screen's body content rendering.
// Role: Invoke the billingViewBody function with necessary parameters.
public final class BillingPaddingLambda implements Function3 {
    public final BillingUiState uiState;
    /**
     * The long named color, passed second to billingViewBody unchanged.
     */
    public final long color;
    public final Function0 onRestoreClick;
    public final Function0 onNewScanClick;
    public final Function1 onDismiss;
    public final Function1 onContinue;
    /**
     * A Context despite the name; it goes to billingViewBody just before the padding.
     */
    public final Context viewModel;

    /**
     * color and viewModel come first here, but invoke sends them second and seventh.
     */
    public BillingPaddingLambda(long color,
                                Context viewModel,
                                BillingUiState uiState,
                                Function0 onRestoreClick,
                                Function0 onNewScanClick,
                                Function1 onDismiss,
                                Function1 onContinue) {
        this.uiState = uiState;
        this.color = color;
        this.onRestoreClick = onRestoreClick;
        this.onNewScanClick = onNewScanClick;
        this.onDismiss = onDismiss;
        this.onContinue = onContinue;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        PaddingValues padding;
        padding = (PaddingValues) p1;
        Composer composer;
        composer = (Composer) p2;
        int flags;
        flags = (Integer) p3;
        return BillingScreenKt.billingViewBody(uiState, color, onRestoreClick, onNewScanClick, onDismiss, onContinue, viewModel, padding, composer, flags);
    }
}
