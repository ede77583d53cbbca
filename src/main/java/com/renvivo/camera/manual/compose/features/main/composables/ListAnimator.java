/*
 * create makes a fresh instance for each launch, sharing the same list, value and target. invoke
 * builds that instance and runs invokeSuspend on it. invokeSuspend does all its work in one step
 * without suspending.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.MutableFloatState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that sets $target once, to the position of $value in $list.
 */
public final class ListAnimator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $list;
    public final float $value;
    public final MutableFloatState $target;

    public ListAnimator(ArrayList arrayList, float f, MutableFloatState mutableFloatState, Continuation continuation) {
        super(2, continuation);
        this.$list = arrayList;
        this.$value = f;
        this.$target = mutableFloatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is built for each run because the coroutine base class holds per-run
        // continuation state; the list, value and target references are shared with it.
        return new ListAnimator(this.$list, this.$value, this.$target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke delegates to create and then runs invokeSuspend directly, with Unit as the
        // incoming result.
        return ((ListAnimator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.$target.setFloatValue(utils.CollectionUtils2.positionOf(this.$list, this.$value));
        return Unit.INSTANCE;
    }
}
