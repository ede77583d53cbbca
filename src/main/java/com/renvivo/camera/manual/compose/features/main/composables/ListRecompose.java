/*
 * Holds the arguments of CameraOptionsGridKt.CameraOptionsRow and calls it again, with bit 0 set
 * on the stored change mask, whenever the Compose runtime restarts that row's scope.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ListRecompose implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final int $options;
    public final int $selectedIndex;
    public final String $title;
    public final List $items;

    /**
     * i becomes $selectedIndex, the second argument, and i2 becomes $options, the third. Both are
     * ints, so swapping them would still compile but would exchange the two values in the call.
     */
    public ListRecompose(List list, int i, int i2, kotlin.jvm.functions.Function1 callback, String str, int i3) {
        this.$items = list;
        this.$selectedIndex = i;
        this.$options = i2;
        this.$onSelect = callback;
        this.$title = str;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        CameraOptionsGridKt.CameraOptionsRow(this.$items, this.$selectedIndex, this.$options, this.$onSelect, this.$title, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
