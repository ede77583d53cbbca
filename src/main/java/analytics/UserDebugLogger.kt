package analytics

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import identity.DeviceIdentity

/**
 * Mirrors what the app logs into the device's log document (app_open_logs/DEVICE_ID), the way
 * the remote config log writes it: the data goes under its key, merged with what the document
 * already holds.
 */
object UserDebugLogger {
    @JvmStatic
    fun log(context: Context, key: String, data: Any?) {
        val deviceId = DeviceIdentity.getDeviceId(context)
        Log.d("UserDebugLogger", "key: $key deviceId: $deviceId data: $data")
        FirebaseFirestore.getInstance().collection("app_open_logs").document(deviceId)
            .set(hashMapOf(key to data), SetOptions.merge())
    }
}
