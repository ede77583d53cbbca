/*
 * Restart lambda for four config item composables that share one signature: a CameraConfig, an
 * action callback, a dismiss callback, the composer and a changed mask. variant picks which item
 * invoke draws. The captured changedFlags, with the lowest bit set, go through updateChangedFlags
 * as that mask.
 */
package app.compose.singletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;

public final class ConfigScreenLambda implements kotlin.jvm.functions.Function2 {
  public final int variant;
  public final CameraConfig config;
  public final kotlin.jvm.functions.Function1 onAction;
  public final kotlin.jvm.functions.Function0 onDismiss;
  public final int changedFlags;

  /**
   * variant is the last parameter here although it is the first field, so callers must pass
   * changedFlags before it.
   */
  public ConfigScreenLambda(CameraConfig config, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onDismiss, int changedFlags, int variant) {
    this.variant = variant;
    this.config = config;
    this.onAction = onAction;
    this.onDismiss = onDismiss;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();

    // 0 draws ChoiceConfigItem, 1 SliderConfigItem and 2 TextConfigItem. Any other value, such as
    // 3 or -1, draws ToggleConfigItem.
    switch (variant) {
      case 0 -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ChoiceConfigItemKt.ChoiceConfigItem(config, onAction, onDismiss, composer, i);
      }
      case 1 -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SliderConfigItemKt.SliderConfigItem(config, onAction, onDismiss, composer, i);
      }
      case 2 -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        TextConfigItemKt.TextConfigItem(config, onAction, onDismiss, composer, i);
      }
      default -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ToggleConfigItemKt.ToggleConfigItem(config, onAction, onDismiss, composer, i);
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
