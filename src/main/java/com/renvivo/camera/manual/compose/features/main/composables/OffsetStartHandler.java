/*
 * Drag-start callback that marks a shared MutableState true when a gesture begins.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetStartHandler implements Function1 {
    public final MutableState mutable;
    public final int kind;
    public OffsetStartHandler(MutableState mutableState, int kind) {
        this.kind = kind;
        this.mutable = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        // Kind 0 and every other kind make the same write, so the flag ends up true whatever kind
        // was given. The argument must be an Offset or null, or the cast above throws.
        switch (kind) {
            case 0: {
                this.mutable.setValue(true);
                return Unit.INSTANCE;
            }
            default: {
                mutable.setValue(true);
                return Unit.INSTANCE;
            }
        }
    }
}
