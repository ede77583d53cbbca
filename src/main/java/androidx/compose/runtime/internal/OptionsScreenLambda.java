package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.s;

import ba.Unit;

import app.callbacks.TaskChains;

import com.renvivo.camera.manual.compose.data.model.RemoteOffer;
import com.renvivo.camera.manual.compose.features.main.composables.ConfigDetailsKt;
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption;

import java.util.List;

import app.dialogs.DiscountOfferDialogKt;

import pa.BinaryCallback;
import pa.LazyListBuilder;
import pa.VoidAction;

/**
 * Four-capture dispatcher. Kinds 1 and 2 call a composable, and any value above 2 or below 0 runs
 * the LifecycleKeyEffect body.
 */
public final class OptionsScreenLambda implements BinaryCallback {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    public final int changed;

    /**
     * Argument order is the captures, then changed, then kind.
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
                // Kind 0 forwards changed without the force bit that the other cases add.
                return ComposableLambdaImpl.j((ComposableLambdaImpl) this.capture1, this.capture2, this.capture3, this.capture4, this.changed, composer, ((Integer) obj2).intValue());
            case 1:
                String cameraType = (String) this.capture1;
                ConfigOption configOption = (ConfigOption) this.capture2;
                LazyListBuilder showSettingsDialog = (LazyListBuilder) this.capture3;
                BinaryCallback onUpdateConfig = (BinaryCallback) this.capture4;
                Composer $composer = (Composer) obj;
                int $force = ((Integer) obj2).intValue();
                ConfigDetailsKt.ConfigDetailItem(cameraType, configOption, showSettingsDialog, onUpdateConfig, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                RemoteOffer offer = (RemoteOffer) this.capture1;
                List productDetails = (List) this.capture2;
                LazyListBuilder onClose = (LazyListBuilder) this.capture3;
                VoidAction onPurchase = (VoidAction) this.capture4;
                Composer $composer2 = (Composer) obj;
                int $force2 = ((Integer) obj2).intValue();
                DiscountOfferDialogKt.DiscountOfferDialog(offer, productDetails, onClose, onPurchase, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // The captures are not used in slot order here. capture3 is the controller, and
                // capture2 goes uncast into the second argument, so any object is accepted there.
                Boolean enableW = (Boolean) this.capture1;
                s controller = (s) this.capture3;
                LazyListBuilder scope = (LazyListBuilder) this.capture4;
                Composer ui = (Composer) obj;
                int container = ((Integer) obj2).intValue();
                // capture1 must be a Boolean or null, and the force bit is added to changed as in
                // the other composable cases.
                TaskChains.LifecycleKeyEffect(enableW, this.capture2, controller, scope, ui, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
