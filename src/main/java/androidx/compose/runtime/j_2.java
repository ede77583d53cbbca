package androidx.compose.runtime;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.composables.BottomControls;
import com.renvivo.camera.manual.compose.features.main.models.BatteryState;
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState;
import com.renvivo.camera.manual.compose.models.PremiumCheckUiState;

import app.dialogs.PremiumLoadingDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.lazyitems.AboutScreenKt;
import app.compose.lazyitems.AboutViewModel;

/**
 * Two-argument composable callback; selector picks the target and fixes the runtime types that
 * value and block are cast to.
 */
public final class j_2 implements Function2 {
    public final int selector;
    public final Object value;
    public final Object block;
    public final int changedFlags;

    // Always dispatches to the ComposableLambdaNImpl case.
    public j_2(Object[] args, int changedFlags, ComposableLambdaNImpl composableLambdaNImpl) {
        this.selector = 4;
        this.value = args;
        this.changedFlags = changedFlags;
        this.block = composableLambdaNImpl;
    }

    /**
     * Parameter order differs from field order: flags first, then selector, then the two payload
     * objects.
     */
    public j_2(int changedFlags, int selector, Object value, Object block) {
        this.selector = selector;
        this.value = value;
        this.block = block;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.selector) {
            case 0:
                // Selectors 0 to 4 forward the caller's int unchanged, alongside the stored flags.
                return CompositionLocalKt.a((ProvidedValue) this.value, (Function2) this.block, this.changedFlags, (Composer) composer, ((Integer) intValue).intValue());
            case 1:
                return CompositionLocalKt.c((ProvidedValue[]) this.value, (Function2) this.block, this.changedFlags, (Composer) composer, ((Integer) intValue).intValue());
            case 2:
                return CompositionLocalKt.b((CompositionLocalContext) this.value, (Function2) this.block, this.changedFlags, (Composer) composer, ((Integer) intValue).intValue());
            case 3:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.value, this.block, this.changedFlags, (Composer) composer, ((Integer) intValue).intValue());
            case 4:
                return ComposableLambdaNImpl.a((Object[]) this.value, this.changedFlags, (ComposableLambdaNImpl) this.block, (Composer) composer, ((Integer) intValue).intValue());
            case 5:
                // Selectors 5 to 8 discard the caller's int after a cast that throws on null or
                // non-Integer, and pass the stored flags with the lowest bit set.
                Modifier modifier = (Modifier) this.value;
                BatteryState batteryState = (BatteryState) this.block;
                ((Integer) intValue).getClass();
                BottomControls.batteryIndicator(modifier, 10, batteryState, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                PremiumCheckUiState premiumCheckUiState = (PremiumCheckUiState) this.value;
                Function0 voidAction = (Function0) this.block;
                ((Integer) intValue).getClass();
                PremiumLoadingDialogKt.premiumLoadingDialog(premiumCheckUiState, voidAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) intValue).getClass();
                AboutScreenKt.AboutScreen((AboutViewModel) this.value, (Function0) this.block, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Every selector above 7 lands here; unlike case 7, the Function0 is held in value and
            // block must be a SettingsUiState.
            default:
                ((Integer) intValue).getClass();
                AboutScreenKt.AboutContent((Function0) this.value, (SettingsUiState) this.block, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

}
