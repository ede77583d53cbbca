/*
 * Writes a Boolean into a captured MutableState. Variants 0 and 1 flip the current value, 2 sets
 * false and any other value sets true.
 */
package app.compose.singletons;

import androidx.compose.runtime.MutableState;

public final class ToggleStateLambda implements kotlin.jvm.functions.Function0 {
  public final int variant;
  public final MutableState state;

  public ToggleStateLambda(MutableState state, int variant) {
    this.variant = variant;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      // The cast and unboxing throw if the state holds null or a non-Boolean value.
      case 0 -> state.setValue(!(Boolean) state.getValue());
      case 1 -> state.setValue(!(Boolean) state.getValue());
      case 2 -> state.setValue(false);
      default -> state.setValue(true);
    }
    return kotlin.Unit.INSTANCE;
  }
}
