/*
 * One-argument callback with no bound state: kind 0 requires a Map and returns
 * SaveableStateHolderImpl.a of it, and any other kind passes the argument as is to SaverKt.b.
 */
package androidx.compose.runtime.saveable;

import java.util.Map;

import pa.LazyListBuilder;

public final class SaverUnwrapFunction implements LazyListBuilder {
    // Selects which lambda body invoke runs
    public final int kind;

    public SaverUnwrapFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SaveableStateHolderImpl.a((Map) obj);
            default:
                return SaverKt.b(obj);
        }
    }
}
