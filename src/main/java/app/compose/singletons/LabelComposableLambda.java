/*
 * Restart lambda for two composables that share a text and a long value. NavSetting also takes a
 * no-argument callback, and CameraModeText also takes a Modifier. The constructor used fixes
 * variant and what content holds. invoke then casts content back to Function0 for variant 0 and to
 * Modifier otherwise.
 */
package app.compose.singletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.composables.CameraModeTextKt;

public final class LabelComposableLambda implements kotlin.jvm.functions.Function2 {

  public final int variant;
  public final Object content;
  public final String text;
  /**
   * Passed unchanged as the long argument of whichever composable runs; nothing here reads or
   * converts it.
   */
  public final long durationMillis;
  public final int changedFlags;

  public LabelComposableLambda(String text, long durationMillis, kotlin.jvm.functions.Function0 content, int changedFlags) {
    variant = 0;
    this.text = text;
    this.durationMillis = durationMillis;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  public LabelComposableLambda(Modifier modifier, String text, long durationMillis, int changedFlags) {
    variant = 1;
    this.content = modifier;
    this.text = text;
    this.durationMillis = durationMillis;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    // Only the two constructors set variant, so it is always 0 or 1, and the default branch
    // handles exactly variant 1.
    switch (variant) {
      case 0 -> {
        kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.content;
        NavSettingKt.NavSetting(
            text,
            durationMillis,
            content,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
      }
      default -> {
        Modifier modifier = (Modifier) this.content;
        CameraModeTextKt.CameraModeText(
            modifier,
            text,
            durationMillis,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
      }
    }

    return kotlin.Unit.INSTANCE;
  }
}
