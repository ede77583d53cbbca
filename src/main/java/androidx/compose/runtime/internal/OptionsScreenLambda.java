/*
 * Re-runs one composable call with four captured values when a composer invokes it as a
 * two-argument callback. invoke picks a body by kind, casts the captures to that composable's
 * parameter types, takes the Composer from the first argument, and passes the stored changed
 * bitmask with bit 0 set. Kind 0 instead forwards three captures to the ComposableLambdaImpl held
 * in capture1 and returns its result.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.renvivo.camera.manual.compose.data.model.RemoteOffer;
import com.renvivo.camera.manual.compose.features.main.composables.ConfigDetailsDialogKt;
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption;

import java.util.List;

import app.dialogs.DiscountOfferDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Four-capture dispatcher. Kind 1 and any other value (2) call a composable; the library's kind, the
 * LifecycleKeyEffect body, is in OptionsScreenLambdaLibrary.java.
 */
public final class OptionsScreenLambda implements Function2 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    /**
     * For kind 0 this is the wrapped lambda's third parameter; for the composable kinds it is the
     * last argument before the Composer.
     */
    public final Object capture4;
    public final int changed;

    /**
     * Captures come first, then changed, then kind, unlike ComposableLambdaDispatcher where both
     * ints lead; a call written for one layout would misassign the ints here.
     */
    public OptionsScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.capture1 = obj;
        this.capture2 = obj2;
        this.capture3 = obj3;
        this.capture4 = obj4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Kind 0 restarts a composable lambda with three parameters, forced as its restart block does.
                return ((ComposableLambdaImpl) this.capture1).invoke(this.capture2, this.capture3, this.capture4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1);
            case 1:
                String cameraType = (String) this.capture1;
                ConfigOption configOption = (ConfigOption) this.capture2;
                Function1 showSettingsDialog = (Function1) this.capture3;
                Function2 onUpdateConfig = (Function2) this.capture4;
                Composer $composer = (Composer) obj;
                int $force = ((Integer) obj2).intValue();
                ConfigDetailsDialogKt.ConfigDetailItem(cameraType, configOption, showSettingsDialog, onUpdateConfig, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 2 and any unmatched value, such as -1 or 7, land here and require a
            // RemoteOffer, a List, a Function1 and a Function0, in that order.
            default:
                RemoteOffer offer = (RemoteOffer) this.capture1;
                List productDetails = (List) this.capture2;
                Function1 onClose = (Function1) this.capture3;
                Function0 onPurchase = (Function0) this.capture4;
                Composer $composer2 = (Composer) obj;
                int $force2 = ((Integer) obj2).intValue();
                DiscountOfferDialogKt.DiscountOfferDialog(offer, productDetails, onClose, onPurchase, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
