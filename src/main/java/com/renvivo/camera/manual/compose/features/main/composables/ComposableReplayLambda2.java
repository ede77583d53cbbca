/*
 * Captures a modifier, a click handler and an enabled state, and replays AutoIcon with them on the
 * Composer passed to invoke.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableReplayLambda2 implements Function2 {
    public final int changedFlags;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;


    public ComposableReplayLambda2(Modifier modifier, Function0 onClick, boolean enabled, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;

        this.onClick = onClick;

        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {



        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed in before updateChangedFlags, so flags of 6 go in as 7. The cast above
        // requires a non-null Integer second argument, whose value is not read.
        int i = changedFlags | 1;
        int updated = RecomposeScopeImplKt.updateChangedFlags(i);
        // The arguments follow AutoIcon's order: modifier, handler and enabled, then composer and
        // flags.
        AutoIconKt.AutoIcon(modifier, onClick, enabled, composer, updated);
        return Unit.INSTANCE;
    }
}
