/*
 * Stores the arguments of one WhiteBalanceSlider call and replays that call when invoked with a
 * Composer as its first argument.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NestedContentWrapper implements Function2 {
    public final Function2 $content;
    public final int $$changed;
    public final float $defaultValue;
    public final Function1 $onValueChange;
    public final float $step;
    public final float $value;

    /**
     * The three floats are stored as value, default value and step in parameter order and
     * forwarded to WhiteBalanceSlider in that same order, so their roles depend on that callee's
     * parameter list.
     */
    public NestedContentWrapper(float f, float f2, float f3, Function2 content, Function1 onValueChange, int i) {
        this.$value = f;
        this.$defaultValue = f2;
        this.$step = f3;
        this.$content = content;
        this.$onValueChange = onValueChange;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        float f = this.$value;
        float f2 = this.$defaultValue;
        float f3 = this.$step;
        Function2 content = this.$content;
        Function1 onValueChange = this.$onValueChange;
        // The last argument is a literal 0, while the flags before it come from the stored
        // $$changed with its low bit set.
        WhiteBalanceSliderKt.WhiteBalanceSlider(f, f2, f3, content, onValueChange, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
