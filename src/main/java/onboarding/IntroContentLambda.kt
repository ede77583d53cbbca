package onboarding

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.app.ActivityCompat
import app.dialogs.PermissionDialog
import app.intro.AppPermissionState
import app.intro.IntroScreen
import com.renvivo.camera.manual.R
import com.renvivo.camera.manual.compose.features.intro.IntroActivity
import intro.IntroEvent
import permissions.AppPermissions

/**
 * IntroActivity's content. Continue asks, with request code 1, for the camera permission and the
 * ticked optional ones that are not held yet; a denied camera permission opens the permission
 * dialog, whose confirm opens the app's page in the system settings.
 */
class IntroContentLambda(private val activity: IntroActivity, private val kind: Int) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        val viewModel = activity.viewModel
        val state by viewModel.uiState.state.collectAsState()
        IntroScreen(
            uiState = state,
            onAction = { requestPermissions(state) },
            onStateChange = { viewModel.onEvent(IntroEvent.StateChanged(it)) },
        )
        if (state.cameraPermanentlyDenied) {
            PermissionDialog(
                titleResId = R.string.perm_dialog_message,
                onConfirm = {
                    activity.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    )
                },
                onDismiss = { viewModel.onEvent(IntroEvent.DialogDismissed) },
            )
        }
    }

    private fun requestPermissions(state: AppPermissionState) {
        val permissions = buildList {
            if (!state.cameraGranted) addAll(AppPermissions.CAMERA_PERMISSIONS)
            if (state.audioChecked && !state.audioGranted) addAll(AppPermissions.AUDIO_PERMISSIONS)
            if (state.locationChecked && !state.locationGranted) addAll(AppPermissions.LOCATION_PERMISSIONS)
            if (state.notificationsChecked && !state.notificationsGranted) addAll(AppPermissions.NOTIFICATION_PERMISSIONS)
        }
        if (permissions.isNotEmpty()) ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
