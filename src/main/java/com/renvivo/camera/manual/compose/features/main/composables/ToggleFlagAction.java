/*
 * Function0 action built around a captured boolean. In kind 0 it sends the inverted boolean to a
 * Function1; in kind 1 it calls a Function0 only when the boolean is true.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleFlagAction implements Function0 {
    public final int kind;
    /**
     * Typed kotlin.Function so one field can hold either the Function1 or the Function0; each
     * constructor pairs it with its kind.
     */
    public final Function target;
    public final boolean flag;

    public ToggleFlagAction(Function1 target, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
    }

    public ToggleFlagAction(boolean flag, Function0 target) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ((Function1) target).invoke(!flag);
                return Unit.INSTANCE;
            }
            default: {
                // When flag is false, nothing is called and Unit is still returned.
                if (flag) {
                    ((Function0) target).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
