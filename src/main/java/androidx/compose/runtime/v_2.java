/*
 * Casts its argument to NextFrameEndAwaiter and passes it to a static NextFrameEndCallbackQueue
 * method; it holds no state.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

public final class v_2 implements Function1 {
    @Override
    public final Object invoke(Object awaiter) {
        return NextFrameEndCallbackQueue.b((NextFrameEndCallbackQueue.NextFrameEndAwaiter) awaiter);
    }
}
