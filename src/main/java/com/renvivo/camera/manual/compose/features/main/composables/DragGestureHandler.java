/*
 * Installs drag detection on a pointer input scope. Drag start, end and cancel go to handlers that
 * each receive the same shared $isDragging state. Each drag movement goes to a SliderLambda built
 * from the sensitivity, the background callback, haptic feedback, the float state, touch slop and
 * level count.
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

public final class DragGestureHandler implements PointerInputEventHandler {
    public final HapticFeedback $haptic;
    public final float $sensitivity;
    public final MutableFloatState $val;
    public final MutableState $isDragging;
    public final Function1 onActivateBackground;
    public final int $touchSlop;
    public final int $levelCount;

    public DragGestureHandler(MutableState mutableState, float f, Function1 onActivateBackground, HapticFeedback hapticFeedback, MutableFloatState mutableFloatState, int i, int i2) {
        this.$isDragging = mutableState;
        this.$sensitivity = f;
        this.onActivateBackground = onActivateBackground;
        this.$haptic = hapticFeedback;
        this.$val = mutableFloatState;
        this.$touchSlop = i;
        this.$levelCount = i2;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableState isDragging = this.$isDragging;
        // detectDragGestures takes onDragStart, onDragEnd, onDragCancel and onDrag in that order,
        // so the two ResetFlagAction instances, told apart by codes 2 and 3, serve drag end and
        // drag cancel.
        Object detectDragGestures = DragGestureDetectorKt.detectDragGestures(pointerInputScope, new OffsetStartHandler(isDragging, 1), new ResetFlagAction(isDragging, 2), new ResetFlagAction(isDragging, 3), new SliderLambda(this.$sensitivity, this.onActivateBackground, this.$haptic, this.$val, this.$touchSlop, this.$levelCount), continuation);
        // When detection suspends, the suspended marker is returned so the coroutine machinery can
        // resume it later; otherwise the handler completes with Unit.
        if (detectDragGestures == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return detectDragGestures;
        }
        return Unit.INSTANCE;
    }
}
