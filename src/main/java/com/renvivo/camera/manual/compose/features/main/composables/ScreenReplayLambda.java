/*
 * Stores the full argument list of one ActionRow call from the bottom controls and replays it on
 * the Composer passed to invoke. It carries a modifier, the camera state, a bitmap, five Function0
 * actions, two Function1 callbacks and three ints. Of the three ints, changedFlags goes to
 * ActionRow as an ordinary argument before the composer. changedFlags1 and changedFlags2 become
 * the two int arguments after it.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenReplayLambda implements Function2 {
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function1 onValueChange;
    public final Function1 onChange;
    /**
     * Passed to ActionRow unchanged in the slot just before the composer, and never run through
     * updateChangedFlags.
     */
    public final int changedFlags;
    public final Modifier modifier;
    public final CameraUiState uiState;

    public final Bitmap bitmap;
    public final int changedFlags1;
    public final int changedFlags2;

    public ScreenReplayLambda(Modifier modifier, CameraUiState uiState, Bitmap bitmap, Function0 onAction1, Function0 onAction2, Function1 onValueChange, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function1 onChange, int changedFlags, int changedFlags1, int changedFlags2) {
        this.modifier = modifier;
        this.uiState = uiState;
        this.bitmap = bitmap;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onValueChange = onValueChange;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only changedFlags1 gets bit 0 set, so 2 becomes 3; changedFlags2 goes through
        // updateChangedFlags as stored. The second argument must be a non-null Integer and is
        // otherwise ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags1 | 1);
        ((Integer) obj2).getClass();
        // ActionRow's order puts onValueChange between onAction2 and onAction3, and onChange last
        // among the callbacks, matching the constructor's parameter order.
        BottomControlsKt.ActionRow(modifier, uiState, bitmap, onAction1, onAction2, onValueChange, onAction3, onAction4, onAction5, onChange, changedFlags, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(changedFlags2));
        return Unit.INSTANCE;
    }
}
