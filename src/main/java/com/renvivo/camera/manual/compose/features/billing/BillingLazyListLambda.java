/*
 * Holds seven values captured from the billing screen. When the lazy list asks for content, it
 * casts its single argument to LazyListScope and passes everything to buildLazyContent with the
 * scope last. The result of that call is returned as is.
 */
package com.renvivo.camera.manual.compose.features.billing;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import com.renvivo.camera.manual.compose.models.BillingUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambda class that fills the billing screen's lazy list via buildLazyContent
public final class BillingLazyListLambda implements Function1 {
    public final BillingUiState uiState;
    public final Function0 onDismiss;
    public final Function0 onContinue;
    /**
     * A long despite its name; it goes to buildLazyContent as the fourth argument.
     */
    public final long viewModel;
    public final Function1 onModeChange;
    public final Function1 onFeatureClick;
    public final Context billingFragment;

    /**
     * The constructor takes viewModel and billingFragment first; invoke reorders them to
     * buildLazyContent's order, with billingFragment just before the scope.
     */
    public BillingLazyListLambda(long viewModel,
                                 Context billingFragment,
                                 BillingUiState uiState,
                                 Function0 onDismiss,
                                 Function0 onContinue,
                                 Function1 onModeChange,
                                 Function1 onFeatureClick) {
        this.uiState = uiState;
        this.onDismiss = onDismiss;
        this.onContinue = onContinue;
        this.viewModel = viewModel;
        this.onModeChange = onModeChange;
        this.onFeatureClick = onFeatureClick;
        this.billingFragment = billingFragment;
    }

    @Override
    public final Object invoke(Object scope) {
        Context billingFragment;
        billingFragment = this.billingFragment;
        LazyListScope lazyScope;
        // Throws ClassCastException if the caller passes anything other than a LazyListScope.
        lazyScope = (LazyListScope) scope;
        return BillingScreenKt.buildLazyContent(uiState, onDismiss, onContinue, viewModel, onModeChange, onFeatureClick, billingFragment, lazyScope);
    }
}
