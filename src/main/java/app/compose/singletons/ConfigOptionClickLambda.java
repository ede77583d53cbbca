package app.compose.singletons;

import com.renvivo.camera.manual.compose.features.main.models.ConfigOption;

/**
 * The constructor fixes the variant, and the variant decides the casts: in 0, payload is the
 * option and onUnlocked a callback; in 1, payload is the callback and onUnlocked the text.
 */
public final class ConfigOptionClickLambda implements pa.a_2 {
  public final int variant;
  public final Object payload;
  public final boolean enabled;
  public final pa.a_2 onLocked;
  public final Object onUnlocked;

  public ConfigOptionClickLambda(ConfigOption option, boolean enabled, pa.a_2 onLocked, pa.a_2 onUnlocked) {
    variant = 0;
    payload = option;
    this.enabled = enabled;
    this.onLocked = onLocked;
    this.onUnlocked = onUnlocked;
  }

  public ConfigOptionClickLambda(boolean enabled, pa.n_2 callback, String text, pa.a_2 onLocked) {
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
        pa.a_2 onUnlocked = (pa.a_2) this.onUnlocked;
        option.getValue();
        option.isPremium();
        // onLocked runs only for a disabled, non-premium option; premium options always take the
        // unlocked path.
        if (!enabled && !option.isPremium()) {
          onLocked.invoke();
        } else {
          onUnlocked.invoke();
        }
      }
      default -> {
        pa.n_2 callback = (pa.n_2) payload;
        String text = (String) onUnlocked;
        // When disabled, the callback is never reached.
        if (enabled) {
          callback.invoke(Boolean.TRUE, text);
        } else {
          onLocked.invoke();
        }
      }
    }
    return ba.b0_2.a;
  }
}
