package androidx.compose.runtime;

import app.dialogs.PremiumLoadingDialogKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class l implements Function2 {
    public final int selector;
    public final Function content;
    public final int key;

    /**
     * Selector 0 passes key as a plain int; any other selector treats it as changed flags.
     */
    public l(Function content, int key, int selector) {
        this.selector = selector;
        this.content = content;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.selector) {
            case 0:
                return EffectsKt.a((Function2) this.content, this.key, (Composer) composer, ((Integer) intValue).intValue());
            default:
                ((Integer) intValue).intValue();
                // The caller's int is ignored; key with its lowest bit set is passed on instead.
                PremiumLoadingDialogKt.premiumDialogContainer((Function3) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return Unit.INSTANCE;
        }
    }

}
