package app.compose.singletons;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances.
 */
public abstract class ComposableSingletons {
  /**
   * Created once and shared. The integer keys identify each lambda to the runtime and must not
   * collide.
   */
  public static final ComposableLambda LAMBDA_ONE = ComposableLambdaKt.composableLambdaInstance(847662899, false, new ComposableLambdas(0));
  public static final ComposableLambda LAMBDA_TWO = ComposableLambdaKt.composableLambdaInstance(943020554, false, new ComposableLambdas(1));
}
