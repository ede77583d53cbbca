package androidx.compose.runtime;

import app.dialogs.PremiumLoadingDialogKtKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The restart wrapper of the verifying dialog's container (any selector but 0); selector 0 (an
 * effect's, Compose runtime's own) is in lLibrary.java.
 */
public final class DialogContainerRestartLambda implements Function2 {
    public final int selector;
    public final Function content;
    public final int key;

    /**
     * key is the changed flags.
     */
    public DialogContainerRestartLambda(Function content, int key, int selector) {
        this.selector = selector;
        this.content = content;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.selector) {
            default:
                ((Integer) intValue).intValue();
                // The caller's int is ignored; key with its lowest bit set is passed on instead.
                PremiumLoadingDialogKtKt.PremiumDialogContainer((Function3) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return Unit.INSTANCE;
        }
    }

}
