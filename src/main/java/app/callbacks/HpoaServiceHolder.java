/*
 * Builds an HpoaServiceWrapper for the activity only when ActivityChecker reports it available;
 * otherwise service stays null, so callers must check for null.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import service.ActivityChecker;
import app.util.AppUtils;

public final class HpoaServiceHolder implements ServiceCallback {

    public final Activity activity;
    public final HpoaServiceWrapper service;

    public HpoaServiceHolder(Intent intent, Activity activity) {
        this.activity = activity;
        boolean created = ActivityChecker.isAvailable(activity);
        // The wrapper receives the application context rather than the activity itself.
        this.service = created ? new HpoaServiceWrapper(activity.getApplicationContext(), "HpoaService", intent, new AppUtils()) : null;
    }

}
