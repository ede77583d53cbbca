/*
 * Reacts to a remote binder's death by logging it, emptying the owner's connection list and
 * posting a task to the owner.
 */
package app.callbacks;

import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;

public final class DeathWatcher implements IBinder.DeathRecipient {
    public final ConnectionInfo owner;

    public DeathWatcher(ConnectionInfo connectionInfo) {
        this.owner = connectionInfo;
    }

    @Override
    public final void binderDied() {
        ConnectionInfo connectionInfo = this.owner;
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Binder has died: ".concat((String) connectionInfo.serviceName));
        }
        ArrayList connections = (ArrayList) connectionInfo.connections;
        // Locking on the list itself keeps the clear from overlapping other code that synchronizes
        // on the same list.
        synchronized (connections) {
            connections.clear();
        }
        connectionInfo.post(new ReconnectTask(connectionInfo, 1));
    }
}
