/*
 * Forwards a receiver and a Unit, with the Function1 captured at construction, to Updater's b for
 * selector 0 or a for any other. A second argument that is not a Unit throws ClassCastException.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b0_2 implements Function2 {
    public final int selector;
    public final Function1 block;

    public b0_2(Function1 block, int selector) {
        this.selector = selector;
        this.block = block;
    }

    @Override
    public final Object invoke(Object receiver, Object unit) {
        switch (this.selector) {
            case 0:
                return Updater.b(this.block, receiver, (Unit) unit);
            default:
                return Updater.a(this.block, receiver, (Unit) unit);
        }
    }
}
