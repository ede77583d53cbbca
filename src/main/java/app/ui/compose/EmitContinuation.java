/*
 * Suspension state for owner.emit. invokeSuspend saves the resumed result, sets the sign bit of
 * label, and re-enters emit with a null value and this continuation.
 */
package app.ui.compose;

import coroutine.Continuation;

import suspension.ContinuationBase;

public final class EmitContinuation extends ContinuationBase {
    public final ProIntroCardContent owner;

    public Object result;

    public int label;

    public EmitContinuation(ProIntroCardContent owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
