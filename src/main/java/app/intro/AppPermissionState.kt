package app.intro

/** What the intro screen shows: each permission's grant, whether it is ticked to be asked for, and the dialog. */
data class AppPermissionState(
    val cameraGranted: Boolean = false,
    val audioGranted: Boolean = false,
    val locationGranted: Boolean = false,
    val notificationsGranted: Boolean = false,
    val cameraChecked: Boolean = true,
    val audioChecked: Boolean = true,
    val locationChecked: Boolean = false,
    val notificationsChecked: Boolean = false,
    val cameraPermanentlyDenied: Boolean = false,
    val showDialog: Boolean = false,
    val showRoSetting: Boolean = false,
)
