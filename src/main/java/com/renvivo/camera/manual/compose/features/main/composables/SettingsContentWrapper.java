/*
 * Stores every argument of one CinemaDial call and replays that call when invoked with a Composer
 * as the first argument. A $variant code selects a branch in invoke, but both branches read the
 * same fields and make the same call, so every stored code produces the same dial. The two
 * change-flag words are recomputed on each replay, while the default-mask word goes through as
 * stored.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentWrapper implements Function2 {
    public final Function1 $onOptionLongClick;
    public final Function1 $onOptionSelect;
    public final boolean $snapToCenter;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final int $variant;
    public final float $rangeEnd;
    public final float $step;
    public final List $title;
    public final Modifier $modifier;
    public final float $rangeStart;
    public final ScaleMode $titleRes;
    public final boolean $enabled;
    public final Function1 $onValueChange;

    /**
     * The last int, i4, is the branch code and is stored first, while i, i2 and i3 become
     * $$changed, $$changed1 and $$default; the ScaleMode parameter goes to $titleRes and the List
     * to $title.
     */
    public SettingsContentWrapper(Modifier modifier, float f, float f2, float f3, boolean z, boolean z2, Function1 onValueChange, ScaleMode cameraSettingsState, List list, Function1 onOptionSelect, Function1 onOptionLongClick, int i, int i2, int i3, int i4) {
        this.$variant = i4;
        this.$modifier = modifier;
        this.$rangeStart = f;
        this.$rangeEnd = f2;
        this.$step = f3;
        this.$enabled = z;
        this.$snapToCenter = z2;
        this.$onValueChange = onValueChange;
        this.$titleRes = cameraSettingsState;
        this.$title = list;
        this.$onOptionSelect = onOptionSelect;
        this.$onOptionLongClick = onOptionLongClick;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$variant;
        Composer composer = (Composer) obj;
        // Case 0 and the default case are identical, so codes such as 0, 1 or 7 all reach the same
        // CinemaDial call; for a code to behave differently it needs a case of its own here.
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // Setting the low bit of the first word marks the replayed call as forced in
                // Compose's change-flag encoding.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                Modifier modifier = this.$modifier;
                float f = this.$rangeStart;
                float f2 = this.$rangeEnd;
                float f3 = this.$step;
                boolean z = this.$snapToCenter;
                // $$default goes through unchanged because it is not a changed-flag word, so it
                // skips updateChangedFlags. The ScaleMode field $titleRes and the List
                // field $title fill the slots after $onValueChange, in that order.
                CinemaDialKt.CinemaDial(modifier, f, f2, f3, this.$enabled, z, this.$onValueChange, this.$titleRes, this.$title, this.$onOptionSelect, this.$onOptionLongClick, composer, updateChangedFlags, updateChangedFlags2, this.$$default);
                break;
            default:
                ((Number) obj2).intValue();
                // The flag handling matches case 0: the low bit is forced on the first word, the
                // second word only passes through updateChangedFlags, and $$default is left as
                // stored.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                Modifier modifier2 = this.$modifier;
                float f4 = this.$rangeStart;
                float f5 = this.$rangeEnd;
                float f6 = this.$step;
                boolean z2 = this.$snapToCenter;
                CinemaDialKt.CinemaDial(modifier2, f4, f5, f6, this.$enabled, z2, this.$onValueChange, this.$titleRes, this.$title, this.$onOptionSelect, this.$onOptionLongClick, composer, updateChangedFlags3, updateChangedFlags4, this.$$default);
                break;
        }
        return Unit.INSTANCE;
    }
}
