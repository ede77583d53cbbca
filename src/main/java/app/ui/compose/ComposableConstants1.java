/*
 * Holds one ComposableLambda, created once at class load under a fixed key from
 * ActivityResultCallback.contentBlock.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableConstants1 {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            1621820099, false, ActivityResultCallback.contentBlock);
}
