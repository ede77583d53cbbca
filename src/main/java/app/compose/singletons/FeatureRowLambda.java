/*
 * Restart lambda for five composables that each take only a title string. They are a pro label, a
 * feature row, a dialog header, a premium benefit item and a settings section header. variant
 * chooses the target, and invoke passes the title, the composer and the captured flags with the
 * lowest bit set.
 */
package app.compose.singletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.billing.FeatureRowKt;
import com.renvivo.camera.manual.compose.features.main.composables.CameraModeDialogKt;

import app.dialogs.PremiumGateBottomSheet;
import camera.viewmodel.SettingScreenKt;

public final class FeatureRowLambda implements kotlin.jvm.functions.Function2 {

  public final int variant;
  public final String title;
  public final int changedFlags;

  /**
   * variant comes last, after title and changedFlags, so callers must pass the arguments in that
   * order.
   */
  public FeatureRowLambda(String title, int changedFlags, int variant) {
    this.variant = variant;
    this.title = title;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();

    // Values 0 to 3 map to the first four cases in order. 4, and any value outside 0 to 3, draws
    // SettingsSectionHeader.
    switch (variant) {
      case 0 -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        app.compose.singletons.ProIntroCardKt.ProLabel(title, composer, i);
      }
      case 1 -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        FeatureRowKt.FeatureRow(title, composer, i);
      }
      case 2 -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CameraModeDialogKt.DialogHeader(title, composer, i);
      }
      case 3 -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PremiumGateBottomSheet.PremiumBenefitItem(title, composer, i);
      }
      default -> {
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SettingScreenKt.SettingsSectionHeader(title, composer, i);
      }
    }

    return kotlin.Unit.INSTANCE;
  }
}
