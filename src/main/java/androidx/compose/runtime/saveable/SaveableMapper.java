/*
 * One-argument callback that maps a value using a target bound at construction. Kind 0 hands the
 * value and the holder to SaveableStateHolderImpl.c. Kind 1 passes the value as a List, together
 * with the target function, to MapSaverKt.a. Any other kind passes the Saver target and the value,
 * cast to MutableState, to RememberSaveableKt.a.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.MutableState;

import java.util.List;

import pa.LazyListBuilder;

public final class SaveableMapper implements LazyListBuilder {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object target;

    public SaveableMapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SaveableStateHolderImpl.c((SaveableStateHolderImpl) this.target, obj);
            case 1:
                LazyListBuilder $restoredFunction = (LazyListBuilder) this.target;
                return MapSaverKt.a((List) obj, $restoredFunction);
            default:
                return RememberSaveableKt.a((Saver) this.target, (MutableState) obj);
        }
    }
}
