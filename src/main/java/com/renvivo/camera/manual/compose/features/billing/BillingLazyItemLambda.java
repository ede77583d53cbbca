/*
 * Adapts a three-argument lazy-list item callback. It casts the arguments to the item scope, the
 * composer and the int flags, passes them after its three captured values to renderRestoreRow, and
 * returns that result.
 */
package com.renvivo.camera.manual.compose.features.billing;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Lambda class representing the composable lambda function
// Role: Delegate calls to renderRestoreRow function
public final class BillingLazyItemLambda implements Function3 {
    public final Function0 onDismiss;
    public final Function0 onContinue;
    public final long viewModel;

    /**
     * invoke passes onDismiss, onContinue and then viewModel, which is not the constructor's
     * order.
     */
    public BillingLazyItemLambda(long viewModel,
                                 Function0 onDismiss,
                                 Function0 onContinue) {
        this.onDismiss = onDismiss;
        this.onContinue = onContinue;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LazyItemScope scope;
        scope = (LazyItemScope) p1;
        Composer composer;
        composer = (Composer) p2;
        int flags;
        flags = (Integer) p3;
        return BillingScreenKt.renderRestoreRow(onDismiss, onContinue, viewModel, scope, composer, flags);
    }
}
