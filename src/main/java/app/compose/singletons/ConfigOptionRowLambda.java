/*
 * Restart lambda that re-invokes ChoiceOptionChip with the captured selection, option, enabled
 * flag and both click handlers whenever Compose calls it with a composer.
 */
package app.compose.singletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.ConfigOption;

public final class ConfigOptionRowLambda implements kotlin.jvm.functions.Function2 {
  public final boolean selected;
  public final ConfigOption option;
  public final boolean enabled;
  public final kotlin.jvm.functions.Function0 onClick;
  public final kotlin.jvm.functions.Function0 onLongClick;
  public final int changedFlags;

  public ConfigOptionRowLambda(boolean selected, ConfigOption option, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, int changedFlags) {
    this.selected = selected;
    this.option = option;
    this.enabled = enabled;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    ChoiceOptionChipKt.ChoiceOptionChip(
        selected,
        option,
        enabled,
        onClick,
        onLongClick,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
    );
    return kotlin.Unit.INSTANCE;
  }
}
