/*
 * Two-argument callback whose first argument is always cast to SaverScope. Kind 0 needs a
 * SaveableStateHolderImpl as the second argument and calls SaveableStateHolderImpl.d; any other
 * kind passes the second argument untyped to SaverKt.a.
 */
package androidx.compose.runtime.saveable;

import pa.BinaryCallback;

public final class SaverScopeAdapter implements BinaryCallback {
    // Selects which lambda body invoke runs
    public final int kind;

    public SaverScopeAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SaverScope bundle = (SaverScope) obj;
                return SaveableStateHolderImpl.d(bundle, (SaveableStateHolderImpl) obj2);
            default:
                SaverScope bundle2 = (SaverScope) obj;
                return SaverKt.a(bundle2, obj2);
        }
    }
}
