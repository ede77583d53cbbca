/*
 * Zero-argument callback that returns SaveableStateHolderKt.a() for kind 0 and
 * SaveableStateRegistryKt.a() for any other kind, computing the value afresh on each invoke.
 */
package androidx.compose.runtime.saveable;

import pa.VoidAction;

public final class SaveableDefaultProvider implements VoidAction {
    // Selects which lambda body invoke runs
    public final int kind;

    public SaveableDefaultProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SaveableStateHolderKt.a();
            default:
                return SaveableStateRegistryKt.a();
        }
    }
}
