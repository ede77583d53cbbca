package app.callbacks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.tasks.TaskRunnable;
import com.google.android.gms.internal.ads.sf1;

/**
 * The library kind (0: forwards events to a ConnectionInfo) that R8 merged into
 * ConnectionListener, split out of it (out of the build: nothing in the app uses it).
 */
public final class ConnectionListenerLibrary implements ServiceConnection {
    public final Object target;

    public ConnectionListenerLibrary(Object obj) {
        this.target = obj;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Level 4 is Log.INFO, so the message is built only when this tag logs at INFO.
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "onServiceConnected: ".concat(String.valueOf(componentName)));
        }
        ((ConnectionInfo) this.target).post(new sf1(10, this, iBinder));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "onServiceDisconnected: ".concat(String.valueOf(componentName)));
        }
        ((ConnectionInfo) this.target).post(new TaskRunnable(this, 4));
    }
}
