/*
 * Reads and writes camera preferences in the default SharedPreferences and maps setting values to
 * drawable-name strings, all through a weak reference to MainActivity. Each method and the isoMode
 * getter first resolves that reference and checks that the activity is neither destroyed nor
 * finishing. If the check fails, it returns a fallback ("auto", "ic_auto", an empty string or
 * false) or does nothing. isoMode, resetIsoPreferences and saveManualIsoPreferences share the keys
 * preference_iso_mode and preference_iso, so a value written by one is what the others read.
 */
package app.camera.bridge

import android.preference.PreferenceManager
import android.util.Log
import androidx.core.content.edit
import com.renvivo.camera.manual.MainActivity
import java.lang.ref.WeakReference

class CameraSettingsHelper(activity: MainActivity) {
    /**
     * The reference is weak, so the helper does not keep the activity alive. The companion's
     * refreshPreview also reads it through the helper instance.
     */
    val activityRef = WeakReference(activity)

    /** Stored ISO mode preference, or "auto" when the activity is gone. */
    val isoMode: String
        get() {
            val activity = activityRef.get() ?: return "auto"
            if (activity.isDestroyed || activity.isFinishing) return "auto"
            // An absent key already yields "auto"; orEmpty only turns a null result from getString
            // into an empty string.
            return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_iso_mode", "auto")
                .orEmpty()
        }

    /** Resets the ISO mode, ISO and exposure time preferences to their defaults. */
    fun resetIsoPreferences() {
        val activity = activityRef.get() ?: return
        if (activity.isDestroyed || activity.isFinishing) return

        // Unlike the other methods, this one uses the application context. Any exception while
        // getting or editing the preferences is logged under the tag CameraApp and then swallowed.
        try {
            val prefs =
                PreferenceManager
                    .getDefaultSharedPreferences(
                        activity.applicationContext,
                    )
            prefs
                .edit {
                    putString("preference_iso_mode", "auto")
                    putString("preference_iso", "auto")
                    // The exposure time is stored as a fixed Long default, written alongside the
                    // two "auto" strings.
                    putLong("preference_exposure_time", 33333333L)
                }
        } catch (e: Exception) {
            Log.e("CameraApp", "Failed to initialize SharedPreferences", e)
        }
    }

    /** Switches to manual ISO, storing the camera's current ISO or 800 as a fallback. */
    fun saveManualIsoPreferences() {
        val activity = activityRef.get() ?: return
        if (activity.isDestroyed || activity.isFinishing) return

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // The mode and the ISO value go into one edit block, so they are applied together.
        sharedPreferences.edit {
            putString("preference_iso_mode", "m")
            val camera = activity.preview
            val ps = camera?.cameraController
            // The string "800" is stored when there is no preview, no controller, or the
            // controller reports no ISO support. Otherwise the controller's current ISO is stored
            // as its string form; for example, 400 is stored as "400".
            if (camera != null && ps != null && ps.supportsIso()) {
                val iso = ps.currentIso()
                putString("preference_iso", iso.toString())
            } else {
                putString("preference_iso", "800")
            }
        }
    }

    /**
     * Returns false when the activity is gone; otherwise it returns whatever
     * MainActivity.isOptionSupported reports for option.
     */
    fun isSupported(option: Int): Boolean {
        val activity = activityRef.get()
        if (activity == null || activity.isDestroyed || activity.isFinishing) return false

        return activity.isOptionSupported(option)
    }

    companion object {
        @JvmStatic
        fun refreshPreview(helper: CameraSettingsHelper) {
            val activity = helper.activityRef.get() ?: return
            if (activity.isDestroyed || activity.isFinishing) return
            activity.applySettings(
                "",
                true,
                false
            )
        }
    }

    /**
     * Maps a color effect value to a drawable name. An unknown value, a gone activity or a null
     * cameraController all give "ic_auto".
     */
    fun mapColorEffectIcon(value: String): String {
        val activity = activityRef.get()
        return if (activity == null || activity.isDestroyed || activity.isFinishing) {
            "ic_auto"
        } else {
            if (activity.cameraController == null) {
                "ic_auto"
            } else {
                when (value) {
                    "mono" -> "color_effect_mono"
                    "negative" -> "color_effect_negative"
                    "solarize" -> "color_effect_solarize"
                    "sepia" -> "color_effect_sepia"
                    "posterize" -> "color_effect_posterize"
                    "whiteboard" -> "color_effect_whiteboard"
                    "blackboard" -> "color_effect_blackboard"
                    "aqua" -> "color_effect_aqua"
                    else -> "ic_auto"
                }
            }
        }
    }

    /**
     * Unlike the other two maps, a gone activity or a null cameraController gives an empty string,
     * while an unknown value still gives "ic_auto". For example, "night-portrait" maps to
     * "scene_mode_night_portrait", but "night_portrait" maps to "ic_auto".
     */
    fun mapSceneModeIcon(value: String): String {
        val activity = activityRef.get()
        return if (activity == null || activity.isDestroyed || activity.isFinishing) {
            ""
        } else {
            if (activity.cameraController == null) {
                ""
            } else {
                when (value) {
                    "night" -> "baseline_mode_night_24"
                    "party" -> "baseline_party_mode_24"
                    "fireworks" -> "scene_mode_fireworks"
                    "portrait" -> "baseline_portrait_24"
                    "night-portrait" -> "scene_mode_night_portrait"
                    "landscape" -> "baseline_landscape_24"
                    "candlelight" -> "scene_mode_candlelight"
                    "sunset" -> "rounded_sunny_snowing_24"
                    "snow" -> "outline_snowing_24"
                    "beach" -> "outline_beach_access_24"
                    "sports" -> "outline_sports_handball_24"
                    "action" -> "outline_directions_run_24"
                    "theatre" -> "outline_theaters_24"
                    "barcode" -> "outline_barcode_24"
                    "steadyphoto" -> "ic_outline_photo"
                    else -> "ic_auto"
                }
            }
        }
    }

    /**
     * Uses the same fallbacks as mapColorEffectIcon: "ic_auto" for a gone activity, a null
     * cameraController or an unmatched value such as "auto".
     */
    fun mapWhiteBalanceIcon(value: String): String {
        val activity = activityRef.get()
        return if (activity == null || activity.isDestroyed || activity.isFinishing) {
            "ic_auto"
        } else {
            if (activity.cameraController == null) {
                "ic_auto"
            } else {
                when (value) {
                    "incandescent" -> "baseline_wb_incandescent_24"
                    "fluorescent" -> "baseline_fluorescent_24"
                    "warm-fluorescent" -> "white_balance_warm"
                    "daylight" -> "baseline_wb_sunny_24"
                    "cloudy-daylight" -> "white_balance_cloudy"
                    "twilight" -> "baseline_wb_twilight_24"
                    "shade" -> "baseline_wb_shade_24"
                    "lock" -> "baseline_lock_24"
                    "manual" -> "ic_noun_manual_settings"
                    else -> "ic_auto"
                }
            }
        }
    }
}
