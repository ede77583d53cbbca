/*
 * Restart lambda for three composables that each take a boolean and a no-argument callback:
 * ProIntroCard, PanoramaControls and ShutterButton. Each constructor fixes variant and decides
 * what the two Object fields hold, and invoke casts them back to the types its branch needs. The
 * captured changedFlags, with the lowest bit set, pass through updateChangedFlags as the changed
 * mask.
 */
package app.compose.singletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import camera.CameraMode;

import com.renvivo.camera.manual.compose.features.main.composables.ShutterButtonKt;

public final class SectionComposableLambda implements kotlin.jvm.functions.Function2 {

  public final int variant;
  /**
   * Holds a Modifier for variants 0 and 2 but a CameraMode for variant 1.
   */
  public final Object modifier;
  public final boolean selected;
  public final kotlin.jvm.functions.Function0 onToggle;
  /**
   * Holds the content callback for variants 0 and 1 but a CameraMode for variant 2.
   */
  public final Object content;
  public final int changedFlags;

  public SectionComposableLambda(Modifier modifier, boolean selected, kotlin.jvm.functions.Function0 onToggle, kotlin.jvm.functions.Function0 content, int changedFlags) {
    variant = 0;
    this.modifier = modifier;
    this.selected = selected;
    this.onToggle = onToggle;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  /**
   * The three constructors differ only in parameter types. The static types of the call-site
   * arguments therefore pick the variant and the field layout.
   */
  public SectionComposableLambda(boolean selected, CameraMode cameraMode, kotlin.jvm.functions.Function0 onToggle, kotlin.jvm.functions.Function0 content, int changedFlags) {
    variant = 1;
    this.selected = selected;
    this.modifier = cameraMode;
    this.onToggle = onToggle;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  public SectionComposableLambda(Modifier modifier, boolean selected, CameraMode cameraMode, kotlin.jvm.functions.Function0 onToggle, int changedFlags) {
    variant = 2;
    this.modifier = modifier;
    this.selected = selected;
    this.content = cameraMode;
    this.onToggle = onToggle;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();

    switch (variant) {
      case 0 -> {
        Modifier modifier = (Modifier) this.modifier;
        kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.content;
        // The final 0 is a second int argument passed as a constant, not taken from captured
        // state.
        ProIntroCardKt.ProIntroCard(
            modifier,
            selected,
            onToggle,
            content,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
            0
        );
      }
      case 1 -> {
        CameraMode cameraMode = (CameraMode) this.modifier;
        kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.content;
        com.renvivo.camera.manual.compose.features.main.composables.BottomControlsKt.PanoramaControls(
            selected,
            cameraMode,
            onToggle,
            content,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
      }
      // Reached only for variant 2, since no constructor sets any other value above 1.
      default -> {
        Modifier modifier = (Modifier) this.modifier;
        CameraMode cameraMode = (CameraMode) this.content;
        ShutterButtonKt.ShutterButton(
            modifier,
            selected,
            cameraMode,
            onToggle,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
      }
    }

    return kotlin.Unit.INSTANCE;
  }
}
