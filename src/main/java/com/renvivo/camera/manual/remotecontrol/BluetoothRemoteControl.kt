package com.renvivo.camera.manual.remotecontrol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import app.callbacks.ConnectionListener
import com.renvivo.camera.manual.MainActivity

/**
 * The camera's Bluetooth LE remote: with the remote on (preference_enable_remote) and a remote
 * chosen (its address, preference_remote_device_name, from [DeviceScanner]), it binds
 * [BluetoothLeService] (the connection, [ConnectionListener] kind 1, connects it) and runs the
 * commands the service broadcasts.
 */
class BluetoothRemoteControl(@JvmField val activity: MainActivity) {
    @JvmField var service: BluetoothLeService? = null
    @JvmField var deviceAddress: String? = null
    @JvmField val connection = ConnectionListener(this, 1)
    private var started = false

    @JvmField val commandReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(BluetoothLeService.EXTRA_COMMAND, -1)) {
                BluetoothLeService.COMMAND_SHUTTER -> activity.takePicture(false)
            }
        }
    }

    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(activity)

    fun remoteEnabled() = preferences.getBoolean("preference_enable_remote", false)

    fun startRemoteControl() {
        if (started || !remoteEnabled()) return
        deviceAddress = preferences.getString("preference_remote_device_name", null) ?: return
        activity.bindService(Intent(activity, BluetoothLeService::class.java), connection, Context.BIND_AUTO_CREATE)
        ContextCompat.registerReceiver(activity, commandReceiver, IntentFilter(BluetoothLeService.ACTION_REMOTE_COMMAND), ContextCompat.RECEIVER_NOT_EXPORTED)
        started = true
    }

    fun stopRemoteControl() {
        if (!started) return
        started = false
        try {
            activity.unregisterReceiver(commandReceiver)
            activity.unbindService(connection)
        } catch (e: IllegalArgumentException) {
            // already dropped after a failed initialisation
        }
        service = null
    }
}
