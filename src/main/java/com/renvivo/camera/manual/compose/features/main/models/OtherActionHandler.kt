/*
 * Turns a settings action into an Android side effect: in-app navigation, an external page, an
 * email chooser, the system app-details screen, or a full preference reset. navigate dispatches on
 * the action. RESET_DATA clears the default SharedPreferences, rewrites the first-run and version
 * keys, calls setDeviceDefaults, and then relaunches the app's launch activity. setDeviceDefaults
 * only writes preferences: it turns off fast burst on Samsung devices, and it picks the Camera2
 * API when every camera passes Camera2Capability and the maker and SDK level match a listed pair.
 */
package com.renvivo.camera.manual.compose.features.main.models

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import android.widget.Toast
import androidx.navigation.NavHostController
import androidx.core.content.pm.PackageInfoCompat
import com.s2olstice.auraraw.camera.R
import l8.Camera2Capability

/**
 * Handles all "Other Action" clicks from Settings UI.
 */

class OtherActionHandler(
    private val context: Context,
    private val navController: NavHostController?
) {

    /**
     * supportsCamera2 is read only by RESET_DATA, which forwards it to setDeviceDefaults; the
     * other actions ignore it.
     */
    fun navigate(action: OtherAction, supportsCamera2: Boolean) {
        when (action) {
            // When navController is null, this branch does nothing.
            OtherAction.APP_INFO -> {
                navController?.navigate("about")
            }
            OtherAction.PRIVACY_POLICY -> {
                openWeb(context, "https://app.example/privacy")
            }
            OtherAction.TERMS -> {
                openWeb(context, "https://app.example/terms")
            }
            OtherAction.FEEDBACK -> {
                // ACTION_SENDTO with a mailto URI offers email handlers, with the subject
                // prefilled and the body left blank.
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:feedback@app.example")
                        .buildUpon()
                        .appendQueryParameter("subject", "App Feedback")
                        .appendQueryParameter("body", "")
                        .build()
                }.also { intent ->
                    try {
                        // Any exception from starting the chooser is shown as a short toast
                        // instead of propagating.
                        context.startActivity(Intent.createChooser(intent, "Send Email"))
                    } catch (e: Exception) {
                        Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            OtherAction.RATE_APP -> {
                // The store listing URL is built from this app's package name, and openWeb opens
                // it like the other pages.
                openWeb(context, "https://play.google.com/store/apps/details?id=${context.packageName}")
            }
            OtherAction.HELP -> {
                openWeb(context, "https://app.example/manual2#faq")
            }
            OtherAction.RESET_DATA -> {
                // Stays null if the package lookup fails, and then latest_version is not written.
                var nVersion: Int?
                try {
                    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    // The long version code is cast to Int, which keeps only its low 32 bits.
                    nVersion = PackageInfoCompat.getLongVersionCode(pInfo).toInt()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.message
                    nVersion = null
                }
                val edit = PreferenceManager.getDefaultSharedPreferences(context).edit()
                // The editor applies clear() before the puts, so after apply only done_first_time
                // and, when known, latest_version remain.
                edit.clear()
                edit.putBoolean("done_first_time", true)
                if (nVersion != null) edit.putInt("latest_version", nVersion)
                // apply() updates the in-memory values at once and writes them to disk in the
                // background, so the edits from setDeviceDefaults land on the cleared set.
                edit.apply()

                // Restores the device-specific defaults, because the clear above removed them.
                setDeviceDefaults(supportsCamera2)

                Toast.makeText(context, context.getString(R.string.action_reset_all_settings), Toast.LENGTH_SHORT).show()

                // Restarts the launcher activity with CLEAR_TOP; if the package has no launch
                // intent, nothing is started.
                context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                    ?.also { context.startActivity(it) }
            }
            OtherAction.PERMISSION -> {
                openAppSettings()
            }
            OtherAction.USER_GUIDE -> {
                openWeb(context, "https://app.example/manual2#intro")
            }
        }
    }

    /**
     * Opens the system App info page for this package. startActivity has no try/catch here, so any
     * exception it throws reaches the caller.
     */
    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }

    fun setDeviceDefaults(supportsCamera2: Boolean) {
        // The manufacturer check is a lowercase substring test, so any maker string containing
        // "samsung" matches.
        val isSamsung = Build.MANUFACTURER.lowercase().contains("samsung")
        if (isSamsung) {
            // Samsung devices get fast burst turned off whatever the value of supportsCamera2.
            val edit = PreferenceManager.getDefaultSharedPreferences(context).edit()
            edit.putBoolean("preference_camera2_fast_burst", false)
            edit.apply()
        }

        if (supportsCamera2) {
            var camera2WorksWell = true
            val camManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

            // If the camera id query throws, the count is zero; no cameras are checked, and
            // camera2WorksWell stays true.
            val numberOfCameras = try {
                camManager.cameraIdList.size
            } catch (e: Throwable) {
                0
            }

            // The loop stops after the first camera that throws or fails isSupported. For example,
            // with ids 0, 1 and 2, if camera 1 fails, camera 2 is never checked.
            for (i in 0 until numberOfCameras) {
                if (!camera2WorksWell) break
                val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val cameraSupported = try {
                    // cameraIdList is read again for each index. Any Throwable here, including an
                    // index past a shorter list, marks the camera as unsupported.
                    val characteristics = cameraManager.getCameraCharacteristics(cameraManager.cameraIdList[i])
                    Camera2Capability.isSupported(characteristics)
                } catch (e: Throwable) {
                    false
                }

                if (!cameraSupported) camera2WorksWell = false
            }

            if (camera2WorksWell) {
                val manufacturer = Build.MANUFACTURER

                // Each maker has its own minimum SDK: Google and Samsung need S, HMD Global needs
                // P, and OnePlus needs UPSIDE_DOWN_CAKE. For example, a OnePlus device on S keeps
                // its current API setting.
                val googleCamera2Support = manufacturer.lowercase().contains("google")
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                val nokiaCamera2Support = manufacturer.lowercase().contains("hmd global")
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                val samsungCamera2Support = isSamsung
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                val oneplusCamera2Support = manufacturer.lowercase().contains("oneplus")
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

                val shouldDefaultToCamera2 = googleCamera2Support
                        || nokiaCamera2Support
                        || samsungCamera2Support
                        || oneplusCamera2Support

                // This code only ever sets Camera2; when no rule matches, preference_camera_api is
                // left as it is, which after a reset means unset.
                if (shouldDefaultToCamera2) {
                    val edit = PreferenceManager.getDefaultSharedPreferences(context).edit()
                    edit.putString("preference_camera_api", "preference_camera_api_camera2")
                    edit.apply()
                }
            }
        }
    }
}
