/*
 * Holds the arguments of one of two composable calls so the Compose runtime can run that call
 * again when its scope is invalidated. Each constructor fixes kind. The Modifier/BatteryState
 * constructor sets 0 and replays BottomControlsKt.BatteryIndicator. The Function0-pair constructor
 * sets 1 and replays PermissionDialogKt.PermissionDialog. The two Object fields are shared by both
 * uses, and invoke casts them back according to kind.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs.PermissionDialogKt;

import com.renvivo.camera.manual.compose.features.main.models.BatteryState;

public final class BatteryStateRecompose implements kotlin.jvm.functions.Function2 {
    /**
     * Change mask taken from the original call. invoke sets bit 0 on it before passing it through
     * updateChangedFlags.
     */
    public final int $changed;
    public final int kind;
    public final Object $modifierOrAction;
    public final Object $stateOrAction;
    /**
     * Both constructors store their int argument here, and both replayed calls receive it right
     * after the modifier or as their first argument.
     */
    public final int $iconRes;

    public BatteryStateRecompose(int i, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function0 voidAction2, int i2) {
        this.kind = 1;
        this.$iconRes = i;
        this.$modifierOrAction = voidAction;
        this.$stateOrAction = voidAction2;
        this.$changed = i2;
    }

    public BatteryStateRecompose(Modifier modifier, int i, BatteryState batteryState, int i2) {
        this.kind = 0;
        this.$modifierOrAction = modifier;
        this.$iconRes = i;
        this.$stateOrAction = batteryState;
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every kind other than 0 falls to the dialog branch. Its casts assume the Function0
        // constructor was used, and any other contents fail with ClassCastException.
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.$modifierOrAction;
                BatteryState batteryState = (BatteryState) this.$stateOrAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.$changed | 1;
                // The trailing 0 is passed as BatteryIndicator's last int on every replay.
                BottomControlsKt.BatteryIndicator(modifier, this.$iconRes, batteryState, composer, RecomposeScopeImplKt.updateChangedFlags(i), 0);
                break;
            default:
                kotlin.jvm.functions.Function0 voidAction = (kotlin.jvm.functions.Function0) this.$modifierOrAction;
                kotlin.jvm.functions.Function0 voidAction2 = (kotlin.jvm.functions.Function0) this.$stateOrAction;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PermissionDialogKt.PermissionDialog(this.$iconRes, voidAction, voidAction2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
