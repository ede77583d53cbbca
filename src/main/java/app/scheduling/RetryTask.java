/*
 * Critical section that hands the event back to the owner's d field through w, with the attempt
 * count raised by one and false as the last argument. A task built with attemptCount 2 calls
 * w(event, 3, false), and execute always returns null.
 */
package app.scheduling;

import sync.CriticalSection;

import transport.EventContext;

public final class RetryTask implements CriticalSection {
    public final com.google.android.gms.internal.consent_sdk.d_2 owner;
    public final EventContext event;
    public final int attemptCount;

    public RetryTask(com.google.android.gms.internal.consent_sdk.d_2 owner, EventContext event, int attemptCount) {
        this.owner = owner;
        this.event = event;
        this.attemptCount = attemptCount;
    }

    @Override
    public final Object execute() {
        androidx.dynamicanimation.animation.b_2 uploader = (androidx.dynamicanimation.animation.b_2) owner.d;
        int attemptCount = this.attemptCount;
        EventContext event = this.event;
        uploader.w(event, attemptCount + 1, false);
        return null;
    }
}
