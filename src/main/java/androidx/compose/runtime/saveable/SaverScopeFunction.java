/*
 * Two-argument callback that puts a bound target in front of a SaverScope and a value. Kind 0
 * calls ListSaverKt.a and kind 1 calls MapSaverKt.b, each with the target as a BinaryCallback. Any
 * other kind calls RememberSaveableKt.c with the target as a Saver and the value as a
 * MutableState.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.MutableState;

import pa.BinaryCallback;

public final class SaverScopeFunction implements BinaryCallback {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object target;

    public SaverScopeFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ListSaverKt.a((BinaryCallback) this.target, (SaverScope) obj, obj2);
            case 1:
                return MapSaverKt.b((BinaryCallback) this.target, (SaverScope) obj, obj2);
            default:
                return RememberSaveableKt.c((Saver) this.target, (SaverScope) obj, (MutableState) obj2);
        }
    }
}
