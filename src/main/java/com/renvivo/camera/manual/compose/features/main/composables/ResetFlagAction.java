/*
 * Function0 action that either clears a Boolean MutableState or fires a long-press haptic, chosen
 * by kind.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    /**
     * Held as Object because its type depends on kind: a MutableState for kinds 0 to 3, a
     * HapticFeedback otherwise. A mismatch throws ClassCastException in invoke.
     */
    public final Object target;
    public final int kind;

    public ResetFlagAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 all write false, so one class can serve as both the drag-end and the
        // drag-cancel handler, as DialDragGestureHandler uses kinds 0 and 1.
        switch (kind) {
            case 0: {
                ((MutableState) target).setValue(false);
                return Unit.INSTANCE;
            }
            case 1: {
                ((MutableState) target).setValue(false);
                return Unit.INSTANCE;
            }
            case 2: {
                ((MutableState) target).setValue(false);
                return Unit.INSTANCE;
            }
            case 3: {
                ((MutableState) target).setValue(false);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind outside 0 to 3 lands here, negative values included.
                PhotoModeDragHandler.longPressHaptic((HapticFeedback) target);
                return Unit.INSTANCE;
            }
        }
    }
}
