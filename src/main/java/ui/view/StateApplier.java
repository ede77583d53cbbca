/*
 * Runnable whose mode picks the kind of target and how the enabled flag is applied to it. Modes 1
 * to 3 pass the flag into ad objects. Mode 4 can restart a StateTracker's repeating task. Mode 5,
 * and any other value not handled, sets the default data-collection state of a
 * MeasurementController and reports changes through its EventManager. Mode 0 only clears the flag.
 * Each constructor fixes the mode, and run may be called any number of times.
 */
package ui.view;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.a02;
import com.google.android.gms.internal.ads.am0;
import com.google.android.gms.internal.ads.cw0;
import com.google.android.gms.internal.ads.kr1;
import com.google.android.gms.internal.ads.mi;
import com.google.android.gms.internal.ads.tw;
import com.google.android.gms.internal.ads.x1_2;
import com.google.android.gms.internal.ads.xg0;
import com.google.android.gms.internal.ads.yf0;

import java.util.Objects;

import state.StateOwner;
import state.StateTracker;

import timer.RepeatingTask;

import measurement.MeasurementController;
import measurement.EventManager;
import measurement.Logger;

public final class StateApplier implements Runnable {
    public final int mode;
    public final Object target;
    public boolean enabled;

    public StateApplier(int mode, boolean enabled, Object target) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
    }

    /**
     * Mode 0 constructor; enabled keeps its default of false.
     */
    public StateApplier(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.mode = 0;
        this.target = aspectRatioFrameLayout;
    }

    /**
     * Mode 5 constructor; requireNonNull makes a null manager fail here rather than later inside
     * run.
     */
    public StateApplier(EventManager eventManager, boolean z) {
        this.mode = 5;
        this.enabled = z;
        Objects.requireNonNull(eventManager);
        this.target = eventManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.enabled = false;
                AspectRatioFrameLayout aspectRatioFrameLayout = (AspectRatioFrameLayout) this.target;
                int i = AspectRatioFrameLayout.C;
                // getClass acts as a null check, so a null target throws NullPointerException
                // here.
                aspectRatioFrameLayout.getClass();
                break;
            case 1:
                ((tw) this.target).B(this.enabled);
                break;
            case 2:
                yf0 yf0Var = (yf0) this.target;
                boolean z = this.enabled;
                mi miVar = yf0Var.w;
                // Without an associated w, the call only logs the message and returns; otherwise
                // values read from w and the flag are passed to n.n.
                if (miVar == null) {
                    int i3 = zze.zza;
                    zzo.zzd("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                    break;
                } else {
                    yf0Var.n.n(null, ((xg0) miVar).B(), ((xg0) yf0Var.w).zzh(), ((xg0) yf0Var.w).zzi(), z, yf0Var.k(), 0);
                    break;
                }
            case 3:
                x1_2 activityFunctionRef = (x1_2) this.target;
                boolean z2 = this.enabled;
                activityFunctionRef.getClass();
                String str = cw0.a;
                a02 a02Var = activityFunctionRef.b.x;
                // The flag is stored and event 23 is queued only when it differs from q0, so
                // repeating the same value sends nothing.
                if (a02Var.q0 != z2) {
                    a02Var.q0 = z2;
                    am0 am0Var = a02Var.M;
                    am0Var.c(23, new kr1(z2));
                    am0Var.d();
                    break;
                }
                break;
            case 4:
                StateOwner stateOwner = (StateOwner) this.target;
                StateTracker stateTracker = (StateTracker) stateOwner.state;
                boolean z3 = this.enabled;
                // true marks the tracker active and, when delay is positive, clears cancelled and
                // reschedules the task; false leaves active untouched.
                if (z3) {
                    stateTracker.active = true;
                    if (stateTracker.delay > 0L) {
                        RepeatingTask repeatingTask = stateTracker.task;
                        repeatingTask.cancelled = false;
                        repeatingTask.schedule();
                    }
                }
                // pending is cleared in both branches, after any rescheduling.
                stateTracker.pending = false;
                break;
            default:
                EventManager eventManager = (EventManager) this.target;
                MeasurementController controller = (MeasurementController) eventManager.controller;
                // The effective collection state is read before the default is overwritten, so it
                // can be compared afterwards.
                boolean a = controller.isCollectionEnabled();
                // A null default counts as false; for example, null plus enabled false gives z5 ==
                // z6 and logs "already set".
                boolean z5 = controller.defaultDataCollection != null && controller.defaultDataCollection.booleanValue();
                boolean z6 = this.enabled;
                controller.defaultDataCollection = Boolean.valueOf(z6);
                if (z5 == z6) {
                    Logger logger = controller.logger;
                    MeasurementController.ensureInitialized(logger);
                    logger.debugLog.logArg(Boolean.valueOf(z6), "Default data collection state already set to");
                }
                // Warns when the new default left the effective state unchanged or the effective
                // state disagrees with it; for example, a true that stays true after setting false
                // hits the first clause.
                if (controller.isCollectionEnabled() == a || controller.isCollectionEnabled() != (controller.defaultDataCollection != null && controller.defaultDataCollection.booleanValue())) {
                    Logger logger2 = controller.logger;
                    MeasurementController.ensureInitialized(logger2);
                    logger2.warningLog.logArgs(Boolean.valueOf(z6), "Default data collection is different than actual status", Boolean.valueOf(a));
                }
                // Listeners are notified on every run, whether or not anything changed.
                eventManager.onDataCollectionChanged();
                break;
        }
    }
}
