/*
 * Zero-argument callback bound to one object: kind 0 passes that object to SaveableHolder.a, any
 * other kind passes it to SaveableStateRegistryWrapper.a, and the result is returned.
 */
package androidx.compose.runtime.saveable;

import pa.VoidAction;

public final class SaveableHolderProvider implements VoidAction {
    // Selects which lambda body invoke runs
    public final int kind;
    /**
     * Its type must match kind, and the cast checks this only when invoke runs.
     */
    public final Object target;

    public SaveableHolderProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SaveableHolder.a((SaveableHolder) this.target);
            default:
                return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper) this.target);
        }
    }
}
