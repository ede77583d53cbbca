/*
 * Pointer-input handler that turns drag gestures on a dial into flag updates and value callbacks.
 * invoke runs detectDragGestures with four handlers. Drag start sets the shared flag state to
 * true, and drag end and drag cancel both set it back to false. Each drag step goes to
 * DialDragHandler2 with the haptics, callback, range and dial state stored here. These handlers
 * keep the flag true from a drag's start until it ends or is cancelled.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class DialDragGestureHandler implements PointerInputEventHandler {
    public final HapticFeedback haptics;
    public final Function1 onChange;
    public final ScaleMode dialState;
    public final MutableFloatState dialValue;
    public final float minValue;
    public final float maxValue;
    /**
     * Shared MutableState written by the start, end and cancel handlers; it must accept Boolean
     * values.
     */
    public final MutableState flag;

    public DialDragGestureHandler(MutableState flag, HapticFeedback haptics, Function1 onChange, float minValue, float maxValue, ScaleMode dialState, MutableFloatState dialValue) {
        this.flag = flag;
        this.haptics = haptics;
        this.onChange = onChange;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.dialState = dialState;
        this.dialValue = dialValue;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        // ResetFlagAction kinds 0 and 1 both write false, so ending and cancelling leave the flag
        // in the same state.
        Object obj = DragGestureDetectorKt.detectDragGestures(pointerInputScope, new OffsetStartHandler(flag, 0), new ResetFlagAction(flag, 0), new ResetFlagAction(flag, 1), new DialDragHandler2(haptics, onChange, minValue, maxValue, dialState, dialValue), continuation);
        // While the detector is suspended, its COROUTINE_SUSPENDED marker is passed up unchanged;
        // any other result becomes Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
