package permissions

import android.Manifest

/** The runtime permissions the intro asks for, one group each. */
object AppPermissions {
    @JvmField
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    @JvmField
    val AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
    @JvmField
    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    @JvmField
    val NOTIFICATION_PERMISSIONS = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
}
