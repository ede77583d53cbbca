/*
 * Replays one composable call with the arguments captured at construction. On each invoke,
 * selector picks the target function and the casts applied to value and block. The stored flags
 * are passed on with bit 0 set. No field is ever written after construction, so the same instance
 * can be invoked repeatedly with identical arguments.
 */
package androidx.compose.runtime;

import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.composables.BottomControlsKt;
import com.renvivo.camera.manual.compose.features.main.models.BatteryState;
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState;
import com.renvivo.camera.manual.compose.models.PremiumCheckUiState;

import app.dialogs.PremiumLoadingDialogKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.lazyitems.AboutScreenKt;
import app.compose.lazyitems.AboutViewModel;

/**
 * Two-argument composable callback; selector picks the target and fixes the runtime types that
 * value and block are cast to: the restart wrappers of the app's battery indicator, verifying
 * dialog and about screen (5 and on). Selectors 0 to 4 (Compose runtime's own) are in
 * j_2Library.java.
 */
public final class ComposableRestartLambda implements Function2 {
    public final int selector;
    public final Object value;
    public final Object block;
    /**
     * Kept as the caller gave it; bit 0 is added to a copy only at each invoke.
     */
    public final int changedFlags;

    /**
     * Takes changedFlags first, unlike the field order, so callers pass flags, selector, value and
     * block in that sequence.
     */
    public ComposableRestartLambda(int changedFlags, int selector, Object value, Object block) {
        this.selector = selector;
        this.value = value;
        this.block = block;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.selector) {
            case 5:
                Modifier modifier = (Modifier) this.value;
                BatteryState batteryState = (BatteryState) this.block;
                ((Integer) intValue).getClass();
                // The Integer argument is only cast and dereferenced before this call, so null or
                // a non-Integer throws; its value plays no other part. Flags of 6 become 7 before
                // updateChangedFlags.
                BottomControlsKt.BatteryIndicator(modifier, 10, batteryState, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 6:
                PremiumCheckUiState premiumCheckUiState = (PremiumCheckUiState) this.value;
                Function0 voidAction = (Function0) this.block;
                ((Integer) intValue).getClass();
                PremiumLoadingDialogKtKt.PremiumLoadingDialog(premiumCheckUiState, voidAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) intValue).getClass();
                AboutScreenKt.AboutScreen((AboutViewModel) this.value, (Function0) this.block, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            default:
                ((Integer) intValue).getClass();
                // Selectors other than 5, 6 or 7 land here. Value is cast to Function0 and block
                // to SettingsUiState, the reverse of selector 7's roles.
                AboutScreenKt.AboutContent((Function0) this.value, (SettingsUiState) this.block, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

}
