/*
 * Holds two app-wide ComposableLambda instances, one for each ProIntroCard label lambda, so every
 * composition reuses the same two objects.
 */
package app.compose.singletons;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances: the pro card button's labels of [ComposableLambdas.ProIntroCard].
 */
public abstract class ComposableSingletons {
  /**
   * Built once when the class loads, with false as the tracking argument of
   * composableLambdaInstance.
   */
  public static final ComposableLambda LAMBDA_ONE = ComposableLambdaKt.composableLambdaInstance(847662899, false, ComposableLambdas.ProIntroCard.INSTANCE.getUNLOCK_PRO_LABEL());
  public static final ComposableLambda LAMBDA_TWO = ComposableLambdaKt.composableLambdaInstance(943020554, false, ComposableLambdas.ProIntroCard.INSTANCE.getPRO_ENABLED_LABEL());
}
