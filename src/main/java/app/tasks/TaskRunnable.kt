/*
 * Runs one of four side-effecting jobs, chosen by taskId, on whatever thread executes the
 * Runnable: recycling a Bitmap, stopping a Bluetooth LE scan, connecting a remote control's
 * service to its stored device address, or starting a device scan. Any taskId other than 9 to 12
 * does nothing.
 */
package app.tasks

import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.ContextCompat
import app.callbacks.ConnectionListener
import com.renvivo.camera.manual.remotecontrol.BluetoothLeService
import com.renvivo.camera.manual.remotecontrol.BluetoothRemoteControl
import com.renvivo.camera.manual.remotecontrol.DeviceScanner

/**
 * Runs the task chosen by taskId. payload must be the type that branch casts it to, or run throws
 * ClassCastException. The library tasks that R8 merged in here are in TaskRunnableLibrary.kt.
 */
class TaskRunnable(
    @JvmField val payload: Any?,
    @JvmField val taskId: Int
) : Runnable {

    override fun run() {
        when (taskId) {
            9 -> {
                val bitmap = payload as Bitmap
                // After recycle the bitmap's pixel memory is released, so the caller must not draw
                // or read it again.
                bitmap.recycle()
            }
            10 -> {
                val device = payload as BluetoothLeService
                // checkSelfPermission returns 0 when granted, so the scan is stopped when the
                // permission is not required or is granted; otherwise the branch only logs.
                if (DeviceScanner.requiresScanPermission() && ContextCompat.checkSelfPermission(device, "android.permission.BLUETOOTH_SCAN") != 0) {
                    Log.e("BluetoothLeService", "bluetooth scan permission not granted!")
                } else {
                    // bluetoothAdapter is forced non-null, so this throws if the service has no
                    // adapter.
                    device.bluetoothAdapter!!.stopLeScan(device.leScanCallback)
                }
            }
            11 -> {
                val listener = payload as ConnectionListener
                val pending = listener.target as BluetoothRemoteControl
                val service = pending.service
                // Without a service the connect request is dropped with no log or retry.
                if (service != null) {
                    service.connect(pending.deviceAddress)
                }
            }
            12 -> {
                val scanner = payload as DeviceScanner
                val scanMode = DeviceScanner.defaultMode
                scanner.scanDevices(false)
            }
        }
    }
}
