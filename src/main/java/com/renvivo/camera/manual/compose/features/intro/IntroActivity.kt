/*
 * Drives the intro and permission screen and hands off to MainActivity once the camera permission
 * is held. Its Hilt setup matches the settings activity: the lazily built
 * ActivityComponentManager, initActivityExtras running super.onCreate, and a holder cleared in
 * onDestroy. After a permission request with code 1, every permission group is checked again and
 * the results are written into IntroViewModel's state. A denied result also records whether the
 * camera is blocked and may show a toast. onResume runs on every resume, including the first, so a
 * user who already holds the camera permission goes straight to the main screen.
 */
package com.renvivo.camera.manual.compose.features.intro

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.renvivo.camera.manual.MainActivity
import androidx.core.content.ContextCompat as CameraAction
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import injection.ComponentHolder
import app.camera.bridge.ContextAvailableListener
import onboarding.IntroContentLambda
import onboarding.IntroViewModel
import permissions.AppPermissions
import ui.BottomControlsRow

class IntroActivity : ComponentActivity(), ComponentHolder {

    @JvmField
    var extrasHolder: SavedStateHandleHolder? = null
    @JvmField
    @Volatile
    var componentManager: ActivityComponentManager? = null
    @JvmField
    val lock = Any()
    @JvmField
    var injected = false

    // ─── ViewModel ────────────────────────────────────────────────────────────
    val viewModel: IntroViewModel by viewModels()

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 2))
    }

    // ─── Hilt Internals ───────────────────────────────────────────────────────
    override fun component(): Any = getComponentManager()!!.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun getComponentManager(): ActivityComponentManager? {
        if (componentManager == null) synchronized(lock) {
            if (componentManager == null) componentManager =
                ActivityComponentManager(this)
        }
        return componentManager
    }

    fun initActivityExtras(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extrasHolder =
            getComponentManager()!!.savedStateHandleHolder
        if (extrasHolder!!.isInvalid) {
            val extras = defaultViewModelCreationExtras
            // setExtras throws IllegalStateException for an activity that is no ComponentActivity.
            extrasHolder!!.setExtras(extras)
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        initActivityExtras(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        // Edge-to-edge is enabled after super.onCreate has run inside initActivityExtras.
        enableEdgeToEdge()

        BottomControlsRow.setContent(this, composableLambdaInstance(
                -1840970764,
                true,
                IntroContentLambda(this, 0)
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        extrasHolder?.clear()
    }

    // ─── Permission Callback ──────────────────────────────────────────────────
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for other request codes only reach the superclass.
        if (requestCode == 1) {
            // For grantResults [GRANTED, DENIED], any returns true and the denial branch runs. An
            // empty array, as from a cancelled request, gives false and takes the other branch,
            // which still checks every permission again.
            val rejectedCameraPermission = grantResults.any { it != PackageManager.PERMISSION_GRANTED }

            if( rejectedCameraPermission ) {
                // Only the first entry of each permission array is checked, whatever the request
                // actually asked for.
                val cameraGranted    = CameraAction.checkSelfPermission(this, AppPermissions.CAMERA_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                val audioGranted     = CameraAction.checkSelfPermission(this, AppPermissions.AUDIO_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                val locationGranted  = CameraAction.checkSelfPermission(this, AppPermissions.LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                // Below API 33 the notification check is skipped and counted as granted.
                val notificationGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        CameraAction.checkSelfPermission(this, AppPermissions.NOTIFICATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED

                val prevState = viewModel.uiState.state.value

                // Only this branch sets cameraPermanentlyDenied, derived from the camera check
                // alone; for example, camera granted but audio denied gives false here and no
                // toast.
                val state = prevState.copy(
                    cameraGranted = cameraGranted,
                    audioGranted = audioGranted,
                    notificationsGranted = notificationGranted,
                    locationGranted = locationGranted,
                    cameraPermanentlyDenied = !cameraGranted
                )

                viewModel.updateState(state)

                if (!cameraGranted) {
                    Toast.makeText(this, "Camera permission is required to use the app.", Toast.LENGTH_LONG).show()
                }
            } else {
                val cameraGranted    = CameraAction.checkSelfPermission(this, AppPermissions.CAMERA_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                val audioGranted     = CameraAction.checkSelfPermission(this, AppPermissions.AUDIO_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                val locationGranted  = CameraAction.checkSelfPermission(this, AppPermissions.LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                val notificationGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        CameraAction.checkSelfPermission(this, AppPermissions.NOTIFICATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED

                val prevState = viewModel.uiState.state.value

                // cameraPermanentlyDenied keeps whatever value the previous state held.
                val state = prevState.copy(
                    cameraGranted = cameraGranted,
                    audioGranted = audioGranted,
                    notificationsGranted = notificationGranted,
                    locationGranted = locationGranted
                )

                viewModel.updateState(state)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs each time the activity resumes. A permission granted from the system
        // settings screen is therefore picked up on return.
        if( CameraAction.checkSelfPermission(this, AppPermissions.CAMERA_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED ) {
            startActivity( Intent(this, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TOP starts MainActivity and clears any activities above an
                // existing instance. finish removes the intro screen so Back does not return to
                // it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }) ; finish()
        }
    }
}
