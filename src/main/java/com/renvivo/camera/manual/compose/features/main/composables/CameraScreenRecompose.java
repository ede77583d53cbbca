/*
 * Stores the seventeen arguments of BottomControlsKt.BottomControls plus two change masks, so the
 * Compose runtime can call BottomControls again when its restart scope is invalidated. invoke
 * passes the fields back in exactly the order the constructor received them.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

public final class CameraScreenRecompose implements kotlin.jvm.functions.Function2 {
    public final Modifier $activeField;
    public final CameraUiState $content;
    public final Bitmap $footer;
    public final int $iconRes;
    public final kotlin.jvm.functions.Function0 $onFieldFocused;
    public final kotlin.jvm.functions.Function0 $onModeChanged;
    public final kotlin.jvm.functions.Function1 $onPrimaryValue;
    public final kotlin.jvm.functions.Function0 $onReset;
    public final kotlin.jvm.functions.Function0 $onSecondaryValue;
    public final kotlin.jvm.functions.Function1 $onValueChanged;
    public final kotlin.jvm.functions.Function0 $onValues;
    public final kotlin.jvm.functions.Function1 $onReverse;
    public final kotlin.jvm.functions.Function0 $onStyle;
    public final kotlin.jvm.functions.Function0 $onSwipeUp;
    public final kotlin.jvm.functions.Function1 $onSwipeDown;
    public final kotlin.jvm.functions.Function2 $values;
    public final kotlin.jvm.functions.Function2 $extraContent;
    /**
     * First change mask from the original call. invoke sets bit 0 on it before updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Second change mask. It goes through updateChangedFlags without bit 0 being set.
     */
    public final int $$changed1;

    /**
     * Field names do not follow argument positions. For example, the Function1 in sixth place
     * lands in $onValueChanged and the ninth argument in $onSecondaryValue. What matters is that
     * each field reaches the same position in BottomControls that it held here. Reordering any
     * assignment or argument would silently swap callbacks of the same type, since the compiler
     * cannot tell them apart.
     */
    public CameraScreenRecompose(Modifier modifier, CameraUiState cameraUiState, Bitmap bitmap, int i, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 voidAction2, kotlin.jvm.functions.Function1 callback2, kotlin.jvm.functions.Function0 voidAction3, kotlin.jvm.functions.Function0 voidAction4, kotlin.jvm.functions.Function2 binaryCallback, kotlin.jvm.functions.Function0 voidAction5, kotlin.jvm.functions.Function0 voidAction6, kotlin.jvm.functions.Function0 voidAction7, kotlin.jvm.functions.Function1 callback3, kotlin.jvm.functions.Function1 callback4, kotlin.jvm.functions.Function2 binaryCallback2, int i2, int i3) {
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
        // The composer handed in by the runtime is the only value that is not captured.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 0 on the replay; the second is passed through as captured.
        BottomControlsKt.BottomControls(this.$activeField, this.$content, this.$footer, this.$iconRes, this.$onFieldFocused, this.$onValueChanged, this.$onValues, this.$onPrimaryValue, this.$onSecondaryValue, this.$onStyle, this.$values, this.$onModeChanged, this.$onReset, this.$onSwipeUp, this.$onSwipeDown, this.$onReverse, this.$extraContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return kotlin.Unit.INSTANCE;
    }
}
