/*
 * Receives Bundle results for shown, dismissed and failed outcomes, and start and end signals.
 */
package app.callbacks;

import android.os.Bundle;

public interface AffordanceCallback {
    void onShown(Bundle result);
    void onDismissed(Bundle result);
    void onError(Bundle error);
    void onDeepLinkStarted();
    void onAffordanceStarted();
    void onAffordanceEnded();
}
