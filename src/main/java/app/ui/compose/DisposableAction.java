/*
 * Disposal callback whose kind picks the cleanup applied to target. Kind 0 clears an
 * EffectHolder's current value, kind 1 deactivates a TrackedEffect, kind 2 unregisters a holder's
 * launcher, and any other kind disables a ToggleableListener.
 */
package app.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;

import camera.ui.ToggleableListener;

import launcher.LauncherHolder;

import results.ResultLauncher;

import tracking.TrackedEffect;

public final class DisposableAction implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposableAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((EffectHolder) this.target).current = null;
                return;
            case 1:
                TrackedEffect effect = (TrackedEffect) this.target;
                effect.active = false;
                // update runs only after active is cleared, so it sees the inactive state.
                effect.update();
                return;
            case 2:
                LauncherHolder holder = (LauncherHolder) this.target;
                ResultLauncher launcher = holder.launcher;
                // Disposing before the launcher is set throws instead of being skipped.
                if (launcher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                launcher.unregister();
                return;
            default:
                ToggleableListener listener = (ToggleableListener) this.target;
                listener.disable();
        }
    }
}
