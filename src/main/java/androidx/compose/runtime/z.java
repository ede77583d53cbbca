/*
 * Casts the captured target and both arguments according to selector, then hands them to one of
 * four static methods.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class z implements Function2 {
    public final int selector;
    public final Object target;

    public z(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.selector) {
            // Selectors 0 and 1 both receive a Set and a Snapshot; they differ only in target
            // type, Recomposer versus kd.e_2.
            case 0:
                return Recomposer$recompositionRunner$2.e((Recomposer) this.target, (Set) first, (Snapshot) second);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.e((kd.e_2) this.target, (Set) first, (Snapshot) second);
            case 2:
                return ComposerKt.a((RememberManager) this.target, (Integer) first, second);
            // Selectors above 2, or negative ones, land here. Here the first argument must be a
            // Composer rather than a Set or an Integer.
            default:
                return MovableContentKt.p((MovableContent) this.target, (Composer) first, (Integer) second);
        }
    }
}
