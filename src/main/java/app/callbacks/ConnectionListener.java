package app.callbacks;

import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.tasks.TaskRunnable;
import bluetooth.BluetoothLeServiceBinder;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.sf1;
import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.remotecontrol.BluetoothLeService;

/**
 * Kind 0 forwards events to a ConnectionInfo; any other kind drives the Bluetooth remote-control
 * binding held in target.
 */
public final class ConnectionListener implements ServiceConnection {
    public final int kind;
    public final Object target;

    public ConnectionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            case 0:
                // Level 4 is Log.INFO, so the message is built only when this tag logs at INFO.
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "onServiceConnected: ".concat(String.valueOf(componentName)));
                }
                ((ConnectionInfo) this.target).post(new sf1(10, this, iBinder));
                return;
            default:
                com.google.android.gms.internal.consent_sdk.x remoteControl = (com.google.android.gms.internal.consent_sdk.x) this.target;
                MainActivity mainActivity = (MainActivity) remoteControl.x;
                // A binding that completes while the activity is paused is dropped: nothing is
                // stored and no connect is attempted.
                if (mainActivity.paused) {
                    return;
                }
                // This cast holds only for an in-process binder; any other binder throws
                // ClassCastException.
                BluetoothLeService bluetoothLeService = ((BluetoothLeServiceBinder) iBinder).service;
                remoteControl.y = bluetoothLeService;
                bluetoothLeService.bound = true;
                initialize:
                {
                    // The manager is fetched once and kept, while the adapter is re-read on every
                    // connection.
                    if (bluetoothLeService.bluetoothManager == null && (bluetoothLeService.bluetoothManager = (BluetoothManager) bluetoothLeService.getSystemService("bluetooth")) == null) {
                        Log.e("BluetoothLeService", "Unable to initialize BluetoothManager.");
                    } else {
                        if ((bluetoothLeService.bluetoothAdapter = bluetoothLeService.bluetoothManager.getAdapter()) != null) {
                            break initialize;
                        }
                        Log.e("BluetoothLeService", "Unable to obtain a BluetoothAdapter.");
                    }
                    // Reached only when initialization failed; the connect below still runs
                    Log.e("BluetoothRemoteControl", "Unable to initialize Bluetooth");
                    if (remoteControl.G()) {
                        try {
                            mainActivity.unregisterReceiver((dh) remoteControl.E);
                            mainActivity.unbindService((ConnectionListener) remoteControl.D);
                        } catch (IllegalArgumentException ignored) {
                            // receiver or service was not registered
                        }
                    }
                }
                ((BluetoothLeService) remoteControl.y).connect((String) remoteControl.B);
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "onServiceDisconnected: ".concat(String.valueOf(componentName)));
                }
                ((ConnectionInfo) this.target).post(new TaskRunnable(this, 4));
                return;
            default:
                // Disconnect handling runs 5000 ms later on the main looper, not immediately.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 11), 5000);
                return;
        }
    }
}
