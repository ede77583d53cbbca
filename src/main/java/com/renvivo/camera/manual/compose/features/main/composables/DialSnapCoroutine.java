/*
 * Coroutine body that copies a dial reading into a shared normalized float state. It keeps three
 * floats and a ScaleMode. When run, it converts them with CinemaDialKt.toFraction and writes the
 * result to normalized, unless the isDragging state is true. create builds a fresh instance with
 * the same captured values for each new continuation, and invoke creates one and runs its body
 * once with Unit. The body has no suspension point, so one call does the whole update.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DialSnapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float dialState;
    public final float orientationDeg;
    public final float newDegrees;
    public final ScaleMode settingsState;
    public final MutableState isDragging;
    public final MutableFloatState normalized;

    public DialSnapCoroutine(float dialState, float orientationDeg, float newDegrees, ScaleMode settingsState, MutableState isDragging, MutableFloatState normalized, Continuation continuation) {
        // Arity 2 matches the CoroutineScope and Continuation arguments that invoke receives.
        super(2, continuation);
        this.dialState = dialState;
        this.orientationDeg = orientationDeg;
        this.newDegrees = newDegrees;
        this.settingsState = settingsState;
        this.isDragging = isDragging;
        this.normalized = normalized;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept; only the captured values and the new continuation carry
        // over into the copy.
        return new DialSnapCoroutine(this.dialState, this.orientationDeg, this.newDegrees, this.settingsState, this.isDragging, this.normalized, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DialSnapCoroutine dialSnapCoroutine = (DialSnapCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's result is not returned; Unit is returned in its place, which matches
        // because the body finishes without suspending.
        dialSnapCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(obj);
        // Only sync the value while no drag is in progress
        if (!(Boolean) isDragging.getValue()) {
            // isDragging must hold a non-null Boolean, since it is unboxed above. While it is
            // true, the old normalized value is left as it is.
            this.normalized.setFloatValue(CinemaDialKt.toFraction(this.dialState, this.orientationDeg, this.newDegrees, this.settingsState));
        }
        return Unit.INSTANCE;
    }
}
