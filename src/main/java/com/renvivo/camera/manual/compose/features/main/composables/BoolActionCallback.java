/*
 * A no-argument callback that picks one of two stored actions: with options it reports a selection
 * of the stored key through $onSelectAction, otherwise it flips the stored enabled flag through
 * $onSubAction.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoolActionCallback implements Function0 {
    public final String $optionKey;
    public final Function1 $onSubAction;
    public final boolean $hasOptions;
    public final Function2 $onSelectAction;
    public final boolean $enabled;

    public BoolActionCallback(boolean z, Function2 onSelectAction, String str, Function1 onSubAction, boolean z2) {
        this.$hasOptions = z;
        this.$onSelectAction = onSelectAction;
        this.$optionKey = str;
        this.$onSubAction = onSubAction;
        this.$enabled = z2;
    }

    @Override
    public final Object invoke() {
        if (this.$hasOptions) {
            Boolean value = Boolean.TRUE;
            this.$onSelectAction.invoke(value, this.$optionKey);
        } else {
            // The sub-action gets the negation of $enabled, so true is sent as false and false as
            // true; $onSelectAction is not called on this path.
            Boolean value = Boolean.valueOf(!this.$enabled);
            this.$onSubAction.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
