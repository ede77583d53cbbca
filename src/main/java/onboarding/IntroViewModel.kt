/*
 * Holds the intro's permission state in the controller's flow, seeded once with what the app holds
 * at creation; the intro content collects it, and each event replaces the whole value.
 */
package onboarding

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import app.intro.AppPermissionState
import intro.IntroController
import intro.IntroEvent
import permissions.AppPermissions

/** The intro's state: which permissions are held, which the user ticked, and the dialog. */
class IntroViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each group is judged by its first permission alone, fine location for location; before
     * Android 13 notifications count as granted, as no runtime grant exists there.
     */
    val uiState = IntroController(
        AppPermissionState(
            cameraGranted = isGranted(AppPermissions.CAMERA_PERMISSIONS[0]),
            audioGranted = isGranted(AppPermissions.AUDIO_PERMISSIONS[0]),
            locationGranted = isGranted(AppPermissions.LOCATION_PERMISSIONS[0]),
            notificationsGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                isGranted(AppPermissions.NOTIFICATION_PERMISSIONS[0]),
        )
    )

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(getApplication(), permission) == PackageManager.PERMISSION_GRANTED

    fun updateState(state: AppPermissionState) {
        uiState.state.value = state
    }

    fun onEvent(event: IntroEvent) {
        when (event) {
            is IntroEvent.StateChanged -> updateState(event.state)
            // Dismissal clears only cameraPermanentlyDenied, which hides the dialog; ticks and
            // grants stay.
            IntroEvent.DialogDismissed -> updateState(uiState.state.value.copy(cameraPermanentlyDenied = false))
        }
    }
}
