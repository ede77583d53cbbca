/*
 * Reports either a completed location Bundle or an error Bundle.
 */
package app.callbacks;

import android.os.Bundle;

public interface CompletionCallback {
    void onCompleted(Bundle locationBundle);
    void onError(Bundle error);
}
