/*
 * Applies a chosen camera configuration through a two-argument callback that takes a CameraPreview
 * and an AppState, and the constructor's action code picks one of three paths. Code 0 saves the
 * config through CameraPrefs and reacts to the type of feature it returns (flash, maximum
 * brightness, audio control or nothing). It then launches a config update on the state holder's
 * scope. Code 1 only launches CameraActionCoroutine.saveConfig on the camera delegate's scope. Any
 * other code stores config.key as the photo mode preference, then resets the preview and rebinds
 * the camera.
 */
package app.camera.bridge

import android.app.Application
import android.preference.PreferenceManager
import androidx.core.content.edit
import camera.ui.CameraPreview
import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.camera.CameraActionCoroutine
import com.renvivo.camera.manual.compose.features.main.camera.UpdateConfigLambda
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import app.camera.settings.CameraPrefs
import app.camera.settings.NoAction
import app.camera.settings.SetMaxBrightness
import app.camera.settings.ToggleAudioControl
import app.camera.settings.UpdateFlash
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements the function type (Any?, Any?) -> Any? so it can be passed where an untyped
 * two-argument lambda is expected; the arguments are cast without checks, so anything other than a
 * CameraPreview and an AppState throws ClassCastException.
 */
class CameraModeAction(
    @JvmField val activity: MainActivity,
    @JvmField val config: CameraConfig,
    @JvmField val action: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Any action value other than 0 or 1, including negative ones, takes the default path, and
        // every path returns Unit.
        return when (action) {
            0 -> handleAction0(p0, p1)
            1 -> handleAction1(p0, p1)
            else -> handleAction2(p0, p1)
        }
    }

    // Case 0: CameraPreview, AppState -> Unit
    private fun handleAction0(p0: Any?, p1: Any?): Unit {
        val preview = p0 as CameraPreview
        val appState = p1 as AppState
        val viewModel = activity.cameraViewModel
        val settingsHelper = activity.settingsHelper()
        val stateHolder = viewModel.cameraDelegate
        val cameraActionInvoker = stateHolder.reapplySettings
        // The type of the returned object, not a flag, decides which follow-up step runs below.
        val feature = CameraPrefs.saveConfig(
            stateHolder.application,
            config,
            true
        )

        when (feature) {
            is UpdateFlash -> {
                // Flash is set only when activeOption is non-null, and unlike the other branches
                // this one does not invoke reapplySettings.
                config.activeOption?.let { mode ->
                    CameraStateHolder.setFlash(preview, mode)
                }
            }

            is SetMaxBrightness -> {
                val enable = feature.enabled
                // The activity is fetched again through activityRef rather than taken from the
                // constructor, and the call is skipped if it is gone, destroyed or finishing;
                // reapplySettings runs either way.
                val act = settingsHelper.activityRef.get() as MainActivity?
                if (act != null && !act.isDestroyed && !act.isFinishing) {
                    act.setMaxBrightness(enable)
                }
                cameraActionInvoker.invoke()
            }

            is ToggleAudioControl -> {
                val act = settingsHelper.activityRef.get() as MainActivity?
                if (act != null && !act.isDestroyed && !act.isFinishing) {
                    act.clickedAudioControl(null)
                }
                cameraActionInvoker.invoke()
            }

            is NoAction -> {
                cameraActionInvoker.invoke()
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // This runs after whichever branch was taken, since only the else branch throws before
        // reaching it; launch returns at once, so the update finishes after this method has
        // returned.
        stateHolder.scope.launch(block = UpdateConfigLambda(stateHolder, config))
    }

    // Case 1: CameraPreview, AppState -> Unit
    private fun handleAction1(p0: Any?, p1: Any?): Unit {
        val preview = p0 as CameraPreview
        val appState = p1 as AppState
        val viewModel = activity.cameraViewModel
        config.toString()
        // Saved, then applied to the camera and the screen's state (ConfigSavedCallback).
        viewModel.cameraDelegate.scope.launch {
            CameraActionCoroutine().saveConfig(config, viewModel.cameraDelegate, preview)
        }
    }

    // Default case: CameraPreview, AppState -> Unit
    private fun handleAction2(p0: Any?, p1: Any?): Unit {
        val preview = p0 as CameraPreview
        val appState = p1 as AppState
        config.toString()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // The edit extension applies rather than commits by default, but SharedPreferences updates
        // its in-memory copy at once, so the rebind below already reads the new key.
        prefs.edit {
            putString("preference_photo_mode", config.key)
        }
        // The ?. chain skips the refresh when appState or drawPreview is null, and the reset and
        // rebind still run.
        activity.appState?.drawPreview?.refresh()
        activity.resetPreview("", true, true)
        activity.cameraViewModel.bindCamera(activity.settingsHelper(), appState, preview)
    }
}
