package com.renvivo.camera.manual.compose.features.main.composables;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

/**
 * Replays bottomControls with 17 captured arguments. One int holds bit 0 plus ten 3-bit slots (31
 * bits), so the flags span two words, $$changed and $$changed1.
 */
public final class CameraScreenRecompose implements pa.n_2 {
    public final Modifier $activeField;
    public final CameraUiState $content;
    public final Bitmap $footer;
    public final int $iconRes;
    public final pa.a_2 $onFieldFocused;
    public final pa.a_2 $onModeChanged;
    public final pa.k_2 $onPrimaryValue;
    public final pa.a_2 $onReset;
    public final pa.a_2 $onSecondaryValue;
    public final pa.k_2 $onValueChanged;
    public final pa.a_2 $onValues;
    public final pa.k_2 $onReverse;
    public final pa.a_2 $onStyle;
    public final pa.a_2 $onSwipeUp;
    public final pa.k_2 $onSwipeDown;
    public final pa.n_2 $values;
    public final pa.n_2 $extraContent;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Field names do not match what the arguments are. invoke passes the fields back in
     * constructor order, so any reordering must be done in both places.
     */
    public CameraScreenRecompose(Modifier modifier, CameraUiState cameraUiState, Bitmap bitmap, int i, pa.a_2 voidAction, pa.k_2 callback, pa.a_2 voidAction2, pa.k_2 callback2, pa.a_2 voidAction3, pa.a_2 voidAction4, pa.n_2 binaryCallback, pa.a_2 voidAction5, pa.a_2 voidAction6, pa.a_2 voidAction7, pa.k_2 callback3, pa.k_2 callback4, pa.n_2 binaryCallback2, int i2, int i3) {
        this.$activeField = modifier;
        this.$content = cameraUiState;
        this.$footer = bitmap;
        this.$iconRes = i;
        this.$onFieldFocused = voidAction;
        this.$onValueChanged = callback;
        this.$onValues = voidAction2;
        this.$onPrimaryValue = callback2;
        this.$onSecondaryValue = voidAction3;
        this.$onStyle = voidAction4;
        this.$values = binaryCallback;
        this.$onModeChanged = voidAction5;
        this.$onReset = voidAction6;
        this.$onSwipeUp = voidAction7;
        this.$onSwipeDown = callback3;
        this.$onReverse = callback4;
        this.$extraContent = binaryCallback2;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first word gets bit 0, because the force bit exists only there. The second word
        // is just updated.
        BottomControls.bottomControls(this.$activeField, this.$content, this.$footer, this.$iconRes, this.$onFieldFocused, this.$onValueChanged, this.$onValues, this.$onPrimaryValue, this.$onSecondaryValue, this.$onStyle, this.$values, this.$onModeChanged, this.$onReset, this.$onSwipeUp, this.$onSwipeDown, this.$onReverse, this.$extraContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return ba.b0_2.a;
    }
}
