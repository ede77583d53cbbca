/*
 * Re-runs TaskChains.LifecycleTargetEffect on recomposition, passing the three captured objects
 * cast to their types, the Composer it is handed, and the stored changed flags with the lowest bit
 * set.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.s;

import ba.Unit;

import app.callbacks.TaskChains;

import pa.BinaryCallback;
import pa.LazyListBuilder;

import u1.ClickTarget;

/**
 * The library kind (lifecycle-compose's lifecycle effect restart block) that R8 merged into
 * ComposableLambdaDispatcher, split out of it.
 */
public final class ComposableLambdaDispatcherLibrary implements BinaryCallback {
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final int changed;

    /**
     * The flags come first in the parameters, then the three captures in slot order.
     */
    public ComposableLambdaDispatcherLibrary(int i, Object obj, Object obj2, Object obj3) {
        this.capture1 = obj;
        this.capture2 = obj2;
        this.capture3 = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts run on every invoke, so a capture of the wrong type fails here with
        // ClassCastException.
        s controller = (s) this.capture1;
        ClickTarget target = (ClickTarget) this.capture2;
        LazyListBuilder scope = (LazyListBuilder) this.capture3;
        Composer ui4 = (Composer) obj;
        // The caller's int is unboxed but never used; a null or non-Integer argument throws here.
        int container3 = ((Integer) obj2).intValue();
        // For example, a stored changed of 6 is passed as 6 | 1 = 7 to updateChangedFlags.
        TaskChains.LifecycleTargetEffect(controller, target, scope, ui4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
