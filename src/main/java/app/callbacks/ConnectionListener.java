/*
 * Handles the bind and unbind callbacks of a Bluetooth LE service for the remote control held in
 * target. On connect, unless the activity is paused, it takes the service from the binder, stores
 * it on the remote control, marks it bound, obtains the BluetoothManager and adapter if needed,
 * and then asks the service to connect to the remote's device address. On disconnect it posts a
 * task to the main thread five seconds later.
 */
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
import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.remotecontrol.BluetoothLeService;
import com.renvivo.camera.manual.remotecontrol.BluetoothRemoteControl;

/**
 * Drives the Bluetooth remote control's binding held in target (kind 1). Kind 0, the library's
 * (forwards events to a ConnectionInfo), is in ConnectionListenerLibrary.java.
 */
public final class ConnectionListener implements ServiceConnection {
    /**
     * Both callbacks switch on this value, but each switch has only a default branch, so every
     * kind is handled as the remote control.
     */
    public final int kind;
    public final Object target;

    public ConnectionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            default:
                // The cast assumes target is a BluetoothRemoteControl; any other target type
                // throws ClassCastException here.
                BluetoothRemoteControl remoteControl = (BluetoothRemoteControl) this.target;
                MainActivity mainActivity = remoteControl.activity;
                // While the activity is paused the callback returns at once, so the service is
                // neither stored, marked bound nor connected.
                if (mainActivity.isPaused) {
                    return;
                }
                BluetoothLeService bluetoothLeService = ((BluetoothLeServiceBinder) iBinder).service;
                remoteControl.service = bluetoothLeService;
                bluetoothLeService.bound = true;
                initialize:
                {
                    // The manager is fetched only when none is cached; the assignment inside the
                    // condition both stores the result and tests it for null.
                    if (bluetoothLeService.bluetoothManager == null && (bluetoothLeService.bluetoothManager = (BluetoothManager) bluetoothLeService.getSystemService("bluetooth")) == null) {
                        Log.e("BluetoothLeService", "Unable to initialize BluetoothManager.");
                    } else {
                        if ((bluetoothLeService.bluetoothAdapter = bluetoothLeService.bluetoothManager.getAdapter()) != null) {
                            // Obtaining an adapter leaves the labeled block, which skips the
                            // failure log and the teardown below.
                            break initialize;
                        }
                        Log.e("BluetoothLeService", "Unable to obtain a BluetoothAdapter.");
                    }
                    // Reached only when initialization failed; the connect below still runs
                    Log.e("BluetoothRemoteControl", "Unable to initialize Bluetooth");
                    // Teardown happens only when the remote is enabled; Android throws
                    // IllegalArgumentException for a receiver or service that is not registered,
                    // which the catch absorbs.
                    if (remoteControl.remoteEnabled()) {
                        try {
                            mainActivity.unregisterReceiver(remoteControl.commandReceiver);
                            mainActivity.unbindService(remoteControl.connection);
                        } catch (IllegalArgumentException ignored) {
                            // receiver or service was not registered
                        }
                    }
                }
                remoteControl.service.connect(remoteControl.deviceAddress);
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            default:
                // The task is posted to the main looper after 5000 ms, whatever thread delivered
                // the disconnect.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 11), 5000);
                return;
        }
    }
}
