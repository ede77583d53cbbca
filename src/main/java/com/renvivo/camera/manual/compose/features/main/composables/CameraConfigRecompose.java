/*
 * Captures every argument of ConfigDetailsDialogKt.ConfigDetailsDialog so the Compose runtime can
 * replay that call on recomposition. The constructor takes kind from its last argument. Both
 * branches of invoke make the identical call, so kind has no effect on what is drawn.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;

public final class CameraConfigRecompose implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int kind;
    public final boolean $visible;
    public final int $count;
    public final CameraConfig $config;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function2 $options;
    public final kotlin.jvm.functions.Function2 $renderOption;

    public CameraConfigRecompose(boolean z, int i, CameraConfig cameraConfig, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function2 binaryCallback, kotlin.jvm.functions.Function2 binaryCallback2, int i2, int i3) {
        this.kind = i3;
        this.$visible = z;
        this.$count = i;
        this.$config = cameraConfig;
        this.$onDismiss = voidAction;
        this.$options = binaryCallback;
        this.$renderOption = binaryCallback2;
        // Mask from the original call. Only the replay adds bit 0 to it.
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast obj to Composer and check that obj2 is an Integer. The only input
        // that varies between calls is the composer handed in by the runtime.
        if (this.kind != 0) {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // The six captured values are passed back in the order the constructor received them.
            ConfigDetailsDialogKt.ConfigDetailsDialog(this.$visible, this.$count, this.$config, this.$onDismiss, this.$options, this.$renderOption, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        } else {
            Composer composer2 = (Composer) obj;
            ((Integer) obj2).getClass();
            ConfigDetailsDialogKt.ConfigDetailsDialog(this.$visible, this.$count, this.$config, this.$onDismiss, this.$options, this.$renderOption, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        }
        return kotlin.Unit.INSTANCE;
    }
}
