/*
 * Restarts TaskChains.LifecycleKeyEffect when its composable is run again. The captures go back in
 * the same positions: capture1 as the Boolean, capture2 uncast, capture3 as the lifecycle value
 * and capture4 as the list builder. The composer comes from the call's first argument rather than
 * from a capture.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.s;

import ba.Unit;

import app.callbacks.TaskChains;

import pa.BinaryCallback;
import pa.LazyListBuilder;

/**
 * The library kind (lifecycle-compose's LifecycleKeyEffect restart block) that R8 merged into
 * OptionsScreenLambda, split out of it.
 */
public final class OptionsScreenLambdaLibrary implements BinaryCallback {
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    /**
     * Change flags captured when the effect was first composed; invoke reuses them on every
     * restart.
     */
    public final int changed;

    public OptionsScreenLambdaLibrary(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.capture1 = obj;
        this.capture2 = obj2;
        this.capture3 = obj3;
        this.capture4 = obj4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean enableW = (Boolean) this.capture1;
        s controller = (s) this.capture3;
        LazyListBuilder scope = (LazyListBuilder) this.capture4;
        Composer ui = (Composer) obj;
        int container = ((Integer) obj2).intValue();
        // The lowest bit is set on the captured flags before they pass through updateChangedFlags,
        // so each restart sends the same adjusted value.
        TaskChains.LifecycleKeyEffect(enableW, this.capture2, controller, scope, ui, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
