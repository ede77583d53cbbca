/*
 * Stores the arguments of a QuickZoomRow call and replays that call when invoked with a Composer.
 * The row is drawn again with the same selection, item list, zoom level and callbacks.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListContent implements Function2 {
    public final List $items;
    public final Function1 $onItemLongClick;
    public final Function1 $onValueChange;
    public final Modifier $modifier;
    public final int $selectedIndex;
    public final float $currentZoom;
    public final int $$changed;

    /**
     * The list is kept by reference rather than copied, so changes made to it after construction
     * show up in the next replay.
     */
    public ItemListContent(Modifier modifier, int i, List list, float f, Function1 onValueChange, Function1 onItemLongClick, int i2) {
        this.$modifier = modifier;
        this.$selectedIndex = i;
        this.$items = list;
        this.$currentZoom = f;
        this.$onValueChange = onValueChange;
        this.$onItemLongClick = onItemLongClick;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only one change-flag word exists here; its low bit is set so Compose treats the replayed
        // call as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        int i = this.$selectedIndex;
        List list = this.$items;
        float f = this.$currentZoom;
        Function1 onValueChange = this.$onValueChange;
        Function1 onItemLongClick = this.$onItemLongClick;
        ZoomSliderKt.QuickZoomRow(modifier, i, list, f, onValueChange, onItemLongClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
