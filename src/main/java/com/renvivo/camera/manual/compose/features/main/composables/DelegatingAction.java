/*
 * Click action that forwards to one stored Function0 and returns Unit.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Function0 delegate;

    /**
     * A null delegate makes every invoke throw NullPointerException, since each path calls it
     * directly.
     */
    public DelegatingAction(int kind, Function0 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // Each case, and the default for kinds outside 1 to 12 such as 0 or negative numbers,
        // makes the same single delegate call, so the stored kind does not change what runs.
        switch (kind) {

            case 1:

                // The delegate's own return value is dropped; invoke always returns Unit.
                delegate.invoke();
                return Unit.INSTANCE;
            case 2:

                delegate.invoke();
                return Unit.INSTANCE;
            case 3:

                delegate.invoke();
                return Unit.INSTANCE;
            case 4:

                delegate.invoke();
                return Unit.INSTANCE;
            case 5:

                delegate.invoke();
                return Unit.INSTANCE;
            case 6:

                delegate.invoke();
                return Unit.INSTANCE;
            case 7:

                delegate.invoke();
                return Unit.INSTANCE;
            case 8:

                delegate.invoke();
                return Unit.INSTANCE;
            case 9:

                delegate.invoke();
                return Unit.INSTANCE;
            case 10:

                delegate.invoke();
                return Unit.INSTANCE;
            case 11:

                delegate.invoke();
                return Unit.INSTANCE;
            case 12:

                delegate.invoke();
                return Unit.INSTANCE;

            default:

                delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}
