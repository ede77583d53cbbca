/*
 * Keeps the twelve argument values of BottomControlsKt.NormalControls, together with two change
 * masks, so the Compose runtime can replay that call when its scope recomposes. invoke rebuilds
 * the argument list from the fields in constructor order.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

public final class CameraUiStateRecompose implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final kotlin.jvm.functions.Function2 $content;
    public final Bitmap $footer;
    public final int $iconRes;
    public final kotlin.jvm.functions.Function0 $onFieldFocused;
    public final kotlin.jvm.functions.Function1 $onModeChanged;
    public final kotlin.jvm.functions.Function0 $onPrimaryValue;
    public final kotlin.jvm.functions.Function0 $onSecondaryValue;
    public final kotlin.jvm.functions.Function0 $onValueChanged;
    public final kotlin.jvm.functions.Function0 $onValues;
    public final kotlin.jvm.functions.Function0 $onStyle;
    public final kotlin.jvm.functions.Function1 $onSwipeUp;
    public final CameraUiState $state;

    /**
     * Constructor order differs from the field declaration order. The int i is the constructor's
     * twelfth parameter and is also NormalControls' twelfth argument, placed after the last
     * Function1. The same-typed Function0 values map by position only, so keep assignments and the
     * call aligned.
     */
    public CameraUiStateRecompose(CameraUiState cameraUiState, Bitmap bitmap, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function2 binaryCallback, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function0 voidAction2, kotlin.jvm.functions.Function0 voidAction3, kotlin.jvm.functions.Function0 voidAction4, kotlin.jvm.functions.Function0 voidAction5, kotlin.jvm.functions.Function0 voidAction6, kotlin.jvm.functions.Function1 callback2, int i, int i2, int i3) {
        this.$state = cameraUiState;
        this.$footer = bitmap;
        this.$onModeChanged = callback;
        this.$content = binaryCallback;
        this.$onFieldFocused = voidAction;
        this.$onValueChanged = voidAction2;
        this.$onValues = voidAction3;
        this.$onPrimaryValue = voidAction4;
        this.$onSecondaryValue = voidAction5;
        this.$onStyle = voidAction6;
        this.$onSwipeUp = callback2;
        this.$iconRes = i;
        // i2 and i3 are the two change masks. Only i2 gets bit 0 on replay.
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second mask goes through updateChangedFlags as captured, with no bit added.
        BottomControlsKt.NormalControls(this.$state, this.$footer, this.$onModeChanged, this.$content, this.$onFieldFocused, this.$onValueChanged, this.$onValues, this.$onPrimaryValue, this.$onSecondaryValue, this.$onStyle, this.$onSwipeUp, this.$iconRes, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return kotlin.Unit.INSTANCE;
    }
}
