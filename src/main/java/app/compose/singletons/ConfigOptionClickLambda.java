/*
 * Click handler for two kinds of row, and the constructor used decides which. One kind sends a
 * ConfigOption click to a locked or an unlocked action. The other passes its text to a
 * two-argument callback or runs the locked action. Fields are shared, so payload and onUnlocked
 * hold different types per variant.
 */
package app.compose.singletons;

import com.renvivo.camera.manual.compose.features.main.models.ConfigOption;

public final class ConfigOptionClickLambda implements kotlin.jvm.functions.Function0 {
  public final int variant;
  public final Object payload;
  public final boolean enabled;
  public final kotlin.jvm.functions.Function0 onLocked;
  public final Object onUnlocked;

  public ConfigOptionClickLambda(ConfigOption option, boolean enabled, kotlin.jvm.functions.Function0 onLocked, kotlin.jvm.functions.Function0 onUnlocked) {
    variant = 0;
    payload = option;
    this.enabled = enabled;
    this.onLocked = onLocked;
    this.onUnlocked = onUnlocked;
  }

  /**
   * Stores the callback in payload and the text in onUnlocked, which invoke casts back only in the
   * default branch.
   */
  public ConfigOptionClickLambda(boolean enabled, kotlin.jvm.functions.Function2 callback, String text, kotlin.jvm.functions.Function0 onLocked) {
    variant = 1;
    this.enabled = enabled;
    this.payload = callback;
    this.onUnlocked = text;
    this.onLocked = onLocked;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0 -> {
        ConfigOption option = (ConfigOption) payload;
        kotlin.jvm.functions.Function0 onUnlocked = (kotlin.jvm.functions.Function0) this.onUnlocked;
        option.getValue();
        option.isPremium();
        // onLocked runs only when enabled is false and isPremium() is false. Every other case,
        // including a disabled premium option, runs onUnlocked.
        if (!enabled && !option.isPremium()) {
          onLocked.invoke();
        } else {
          onUnlocked.invoke();
        }
      }
      default -> {
        kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) payload;
        String text = (String) onUnlocked;
        if (enabled) {
          callback.invoke(Boolean.TRUE, text);
        } else {
          onLocked.invoke();
        }
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
