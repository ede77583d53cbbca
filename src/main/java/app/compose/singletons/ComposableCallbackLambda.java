/*
 * Wraps one of two section composables as a restart lambda: invoke casts the first argument to the
 * Composer and passes the stored callback to AppSystemSection or SupportSection. The captured
 * changedFlags get their lowest bit set before updateChangedFlags.
 */
package app.compose.singletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCallbackLambda implements kotlin.jvm.functions.Function2 {

  public final int variant;
  public final kotlin.jvm.functions.Function1 callback;
  public final int changedFlags;

  public ComposableCallbackLambda(int changedFlags, int variant, kotlin.jvm.functions.Function1 callback) {
    this.variant = variant;
    this.callback = callback;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();

    // Only variant 0 selects AppSystemSection; 1 and every other value, negative ones included,
    // fall to SupportSection.
    switch (variant) {
      case 0 -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        AppSystemSectionKt.AppSystemSection(callback, composer, i);
      }
      default -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SupportSectionKt.SupportSection(callback, composer, i);
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
