/*
 * Routes Android activity lifecycle events to one of two handlers chosen by the kind field,
 * casting the untyped target and callback fields to suit that kind on every event. Paused, stopped
 * and save-state events are ignored for both kinds. Kind 0 acts only on resumed and destroyed, and
 * other kinds act only on created, started and resumed.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import startup.DeferredInitializer;

/**
 * Kind 0 notifies an {@link ActivityDestroyListener} when one tracked activity is resumed or destroyed;
 * any other kind fires a {@link DeferredInitializer} once, on the first lifecycle event that flips the flag.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Any value other than 0 selects the one-shot initializer branch, so the casts in each
     * callback depend on target and callback holding the types that branch expects.
     */
    public final int kind;
    /**
     * Holds an Activity for kind 0 or an AtomicBoolean for other kinds; a mismatch throws
     * ClassCastException on the first event that casts it.
     */
    public final Object target;
    public final Object callback;

    /**
     * Takes callback before target, unlike the order in which the fields are declared.
     */
    public ActivityLifecycleListener(int kind, Object callback, Object target) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle saved) {
        switch (kind) {
            case 0:
                break;
            default:
                // compareAndSet lets only one event through while the flag is true, so initialize
                // runs at most once across created, started and resumed, even if they race; a flag
                // that starts false means it never runs.
                if (((AtomicBoolean) target).compareAndSet(true, false)) {
                    ((DeferredInitializer) callback).initialize();
                }
                break;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (kind) {
            case 0:
                // Identity comparison, so only the exact instance given as target matches, not
                // another instance of the same activity class.
                if (activity == (Activity) target) {
                    ((ActivityDestroyListener) callback).onTargetActivityEvent();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (kind) {
            case 0:
                if (activity == (Activity) target) {
                    ((ActivityDestroyListener) callback).onTargetActivityEvent();
                }
                return;
            default:
                if (((AtomicBoolean) target).compareAndSet(true, false)) {
                    ((DeferredInitializer) callback).initialize();
                }
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (kind) {
            case 0:
                break;
            default:
                if (((AtomicBoolean) target).compareAndSet(true, false)) {
                    ((DeferredInitializer) callback).initialize();
                }
                break;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
