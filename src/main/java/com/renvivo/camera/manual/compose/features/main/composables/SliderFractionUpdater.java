/*
 * A coroutine body that maps an integer from the range min to max onto a fraction from 0 to 1 and
 * writes it to a shared float state. create builds a fresh instance with the same values for each
 * run, and invoke runs it at once. The work finishes without suspending.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SliderFractionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $value;
    public final MutableState $isDragging;
    public final int $min;
    public final int $max;
    public final MutableFloatState $fraction;

    public SliderFractionUpdater(int i, MutableState mutableState, int i2, int i3, MutableFloatState mutableFloatState, Continuation continuation) {
        super(2, continuation);
        this.$value = i;
        this.$isDragging = mutableState;
        this.$min = i2;
        this.$max = i3;
        this.$fraction = mutableFloatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SliderFractionUpdater(this.$value, this.$isDragging, this.$min, this.$max, this.$fraction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SliderFractionUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Only sync the fraction from the value while the user is not dragging
        if (!((Boolean) this.$isDragging.getValue()).booleanValue()) {
            MutableFloatState mutableFloatState = this.$fraction;
            int i = this.$value;
            int i2 = this.$min;
            // For example, value 30 with min 10 and max 50 gives (30-10)/(50-10) = 0.5, and value
            // 60 gives 1.25, which is clamped to 1.0. When max equals min the division is by zero
            // in float arithmetic: a value above min gives 1, a value below gives 0, and a value
            // equal to min gives NaN, which coerceIn returns unchanged.
            mutableFloatState.setFloatValue(kotlin.ranges.RangesKt.coerceIn((float) (i - i2) / (this.$max - i2), 0.0f, 1.0f));
        }
        return Unit.INSTANCE;
    }
}
