package identity

import android.content.Context
import java.util.UUID

/**
 * The ids the app's logs carry, each made once and kept in device_identity_prefs: the device id
 * (the same "device_id" CameraApplication makes at start) and the install id.
 */
object DeviceIdentity {
    private fun id(context: Context, key: String): String {
        val prefs = context.getSharedPreferences("device_identity_prefs", Context.MODE_PRIVATE)
        return prefs.getString(key, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(key, it).apply() }
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = id(context, "device_id")

    @JvmStatic
    fun getInstallId(context: Context): String = id(context, "install_id")
}
