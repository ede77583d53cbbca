package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.app.ActivityCompat
import app.camera.lambdas.MiscLambda
import app.compose.singletons.ClickActionLambda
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
 * dialog, whose confirm opens the app's page in the system settings (ClickActionLambda kind 7).
 * The screen's events reach the view model through MiscLambda kind 15.
 */
class IntroContentLambda(private val activity: IntroActivity, private val kind: Int) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        val viewModel = activity.viewModel
        val state by viewModel.uiState.state.collectAsState()
        val onEvent = remember { MiscLambda(activity, 15) }
        val onStateChange: (AppPermissionState) -> Unit = { onEvent(IntroEvent.StateChanged(it)) }
        IntroScreen(
            uiState = state,
            onAction = { requestPermissions(state) },
            onStateChange = onStateChange,
        )
        if (state.cameraPermanentlyDenied) {
            PermissionDialog(
                titleResId = R.string.perm_dialog_message,
                onConfirm = ClickActionLambda(onStateChange as (Any?) -> Any?, state, activity) as () -> Unit,
                onDismiss = { onEvent(IntroEvent.DialogDismissed) },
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
