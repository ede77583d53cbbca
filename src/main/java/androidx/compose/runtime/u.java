/*
 * Selector fixes how the captured target and the incoming value are cast. It also fixes which
 * class's static method, across eleven branches, receives them.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

import o.w0_2;

public final class u implements Function1 {
    public final int selector;
    /**
     * Declared as Object because its required type changes with selector. For example, selector 5
     * needs a Recomposer with a Throwable value; otherwise invoke throws ClassCastException.
     */
    public final Object target;

    public u(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.target, (NestedMovableContent) value);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.f((w0_2) this.target, value);
            case 2:
                return ComposerImpl.e(this.target, value);
            case 3:
                return MovableContentState.a((MovableContentState) this.target, (MovableContentStateReference) value);
            case 4:
                return Recomposer.d((ControlledComposition) this.target, value);
            case 5:
                return Recomposer.h((Recomposer) this.target, (Throwable) value);
            // Selectors 6 to 9 expect the boxed primitive matching the state class, so passing a
            // Float to selector 6 throws ClassCastException.
            case 6:
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.target, (Double) value);
            case 7:
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.target, (Float) value);
            case 8:
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.target, (Integer) value);
            case 9:
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.target, (Long) value);
            // Selector 10, and any value outside 0 to 9, arrives here with the value passed
            // uncast.
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.target, value);
        }
    }
}
