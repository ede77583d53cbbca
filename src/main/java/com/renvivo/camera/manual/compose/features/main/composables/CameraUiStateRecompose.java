package com.renvivo.camera.manual.compose.features.main.composables;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

/**
 * Replays normalControls. The flags for its twelve arguments span two words, and only the first
 * carries the force bit.
 */
public final class CameraUiStateRecompose implements pa.n_2 {
    public final int $$changed;
    public final int $$changed1;
    public final pa.n_2 $content;
    public final Bitmap $footer;
    public final int $iconRes;
    public final pa.a_2 $onFieldFocused;
    public final pa.k_2 $onModeChanged;
    public final pa.a_2 $onPrimaryValue;
    public final pa.a_2 $onSecondaryValue;
    public final pa.a_2 $onValueChanged;
    public final pa.a_2 $onValues;
    public final pa.a_2 $onStyle;
    public final pa.k_2 $onSwipeUp;
    public final CameraUiState $state;

    /**
     * The constructor takes the int argument near the end. invoke passes it after the last
     * callback, matching normalControls' order; field names do not reflect what the values are.
     */
    public CameraUiStateRecompose(CameraUiState cameraUiState, Bitmap bitmap, pa.k_2 callback, pa.n_2 binaryCallback, pa.a_2 voidAction, pa.a_2 voidAction2, pa.a_2 voidAction3, pa.a_2 voidAction4, pa.a_2 voidAction5, pa.a_2 voidAction6, pa.k_2 callback2, int i, int i2, int i3) {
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
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second flag word is updated but gets no bit 0.
        BottomControls.normalControls(this.$state, this.$footer, this.$onModeChanged, this.$content, this.$onFieldFocused, this.$onValueChanged, this.$onValues, this.$onPrimaryValue, this.$onSecondaryValue, this.$onStyle, this.$onSwipeUp, this.$iconRes, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return ba.b0_2.a;
    }
}
