/*
 * One restart lambda is shared by three composables. The List constructor replays
 * BottomControlsKt.ControlBar, the ConfigOption constructor replays OptionChipKt.OptionChip, and
 * the String/Modifier constructor replays ActionItemsKt.ActionItem. Each constructor sets kind,
 * and invoke casts the shared $primary, $secondary and $callback fields back to the types that
 * constructor stored.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs.ActionItemsKt;

import com.renvivo.camera.manual.compose.features.main.models.ConfigOption;

import java.util.List;

public final class ConfigRecompose implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int kind;
    public final Object $primary;
    public final Object $secondary;
    public final int $changed;
    /**
     * Typed as kotlin.Function so it can hold the Function1, Function2 or Function0 of the three
     * constructors.
     */
    public final kotlin.Function $callback;

    /**
     * For kinds 0 and 1, $changed is an ordinary int argument of the replayed call and $$changed
     * is the change mask.
     */
    public ConfigRecompose(List list, String str, kotlin.jvm.functions.Function1 callback, int i, int i2) {
        this.kind = 0;
        this.$primary = list;
        this.$secondary = str;
        this.$callback = callback;
        this.$changed = i;
        this.$$changed = i2;
    }

    public ConfigRecompose(ConfigOption configOption, kotlin.jvm.functions.Function0 voidAction, int i, kotlin.jvm.functions.Function2 binaryCallback, int i2) {
        this.kind = 1;
        this.$primary = configOption;
        this.$secondary = voidAction;
        this.$changed = i;
        this.$callback = binaryCallback;
        this.$$changed = i2;
    }

    /**
     * Kind 2 swaps the roles: $changed becomes the change mask that gets bit 0, and $$changed is
     * passed unchanged as ActionItem's final int.
     */
    public ConfigRecompose(String str, Modifier modifier, kotlin.jvm.functions.Function0 voidAction, int i, int i2) {
        this.kind = 2;
        this.$secondary = str;
        this.$primary = modifier;
        this.$callback = voidAction;
        this.$changed = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds are checked as 0, then 1, then anything else. Only values from the third
        // constructor can reach the last branch without a ClassCastException.
        int i = this.kind;
        if (i == 0) {
            List list = (List) this.$primary;
            String str = (String) this.$secondary;
            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.$callback;
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // ControlBar receives the list, the string, the Function1 and the plain int in
            // constructor order.
            BottomControlsKt.ControlBar(list, str, callback, this.$changed, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        } else if (i == 1) {
            ConfigOption configOption = (ConfigOption) this.$primary;
            kotlin.jvm.functions.Function0 voidAction = (kotlin.jvm.functions.Function0) this.$secondary;
            kotlin.jvm.functions.Function2 binaryCallback = (kotlin.jvm.functions.Function2) this.$callback;
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // The plain int sits between the Function0 and the Function2, matching the
            // constructor's order.
            OptionChipKt.OptionChip(configOption, voidAction, this.$changed, binaryCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        } else {
            String str2 = (String) this.$secondary;
            Modifier modifier = (Modifier) this.$primary;
            kotlin.jvm.functions.Function0 voidAction = (kotlin.jvm.functions.Function0) this.$callback;
            Composer composer2 = (Composer) obj;
            ((Integer) obj2).getClass();
            ActionItemsKt.ActionItem(str2, modifier, voidAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$$changed);
        }
        return kotlin.Unit.INSTANCE;
    }
}
