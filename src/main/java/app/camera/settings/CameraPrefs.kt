/*
 * Writes camera settings into the default SharedPreferences and reports which follow-up
 * CameraAction, if any, the caller should run. saveConfig branches on the config's type and then
 * on its key, turning each value into the stored form: slider values and most choices as strings,
 * capture-rate choices as floats, toggles as booleans or as named on/off strings. Only the audio,
 * max-brightness and flash cases can return an action; every other path returns NoAction.
 */
package app.camera.settings

import app.action.CameraAction
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/* ============================================================
   Gestor de SharedPreferences
   ============================================================ */
public object CameraPrefs {

    /** Restablece la ubicación de guardado: quita la carpeta SAF y vuelve a "Manual2Cam". */
    @JvmStatic
    fun Context.resetSaveLocation() {
        // All three changes go in a single edit, so they are applied together.
        PreferenceManager.getDefaultSharedPreferences(this).edit {
            remove("preference_save_location_saf")
            remove("preference_folder_name_saf")
            putString("preference_save_location", "Manual2Cam")
        }
    }

    /** Guarda el booleano solo si difiere del valor actual (que puede estar guardado como texto). */
    @JvmStatic
    fun SharedPreferences.putBooleanIfChanged(key: String, newValue: Boolean) {
        // current is null when the key is absent or holds unrecognised text, so those cases always
        // count as changed and get written.
        val current = try {
            if (contains(key)) getBoolean(key, !newValue) else null
        } catch (e: ClassCastException) {
            when (getString(key, null)) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
        if (current != newValue) {
            edit { putBoolean(key, newValue) }
        }
    }

    @JvmStatic
    fun saveConfig(context: Context, config: CameraConfig, generateValueOnToggle: Boolean): CameraAction {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        when (config.type) {
            "Slider" -> {
                // Whatever config.value holds is stored as its toString text.
                sp.edit { putString(config.key, config.value.toString()) }
            }
            "Toggle" -> {
                when (config.key) {
                    "preference_audio_control2" -> {
                        sp.edit {
                            // This key holds a mode string, not a boolean: enabled writes noise,
                            // disabled writes none.
                            putString(config.key, if (config.enabled) "noise" else "none")
                        }
                        return ToggleAudioControl
                    }
                    "preference_focus_peaking" -> {
                        sp.edit {
                            putString(config.key, if (config.enabled) "preference_focus_peaking_on" else "preference_focus_peaking_off")
                        }
                    }
                    "preference_max_brightness" -> {
                        sp.putBooleanIfChanged(config.key, config.enabled)
                        return SetMaxBrightness(config.enabled)
                    }
                    else -> {
                        sp.putBooleanIfChanged(config.key, config.enabled)
                    }
                }
            }
            "Choice" -> {
                when (config.key) {
                    "preference_save_preshots" -> {
                        // With generateValueOnToggle true the enabled flag alone picks the value;
                        // otherwise the selected option is stored, falling back to the off value
                        // when none is selected.
                        val newValue = when (generateValueOnToggle) {
                            true -> if (config.enabled) "preference_save_preshots_on" else "preference_save_preshots_off"
                            else -> config.activeOption?.value ?: "preference_save_preshots_off"
                        }
                        sp.edit { putString(config.key, newValue) }
                    }
                    "preference_histogram" -> {
                        val newValue = when (generateValueOnToggle) {
                            true -> if (config.enabled) "preference_histogram_luminance" else "preference_histogram_off"
                            else -> config.activeOption?.value ?: "preference_histogram_off"
                        }
                        sp.edit { putString(config.key, newValue) }
                    }
                    "preference_flash" -> {
                        val value = config.activeOption?.value
                        sp.edit { putString(config.key, value) }
                        // A null option removes the key, and then no UpdateFlash is returned, only
                        // NoAction.
                        if (value != null) return UpdateFlash(value)
                    }

                    else -> {
                        // Any key containing preference_capture_rate is stored as a float; a
                        // missing or non-numeric option becomes 0f.
                        if (config.key.contains("preference_capture_rate")) {
                            sp.edit { putFloat(config.key, (config.activeOption?.value?.toFloatOrNull() ?: 0f)) }
                        } else {
                            sp.edit { putString(config.key, config.activeOption?.value) }
                        }
                    }
                }
            }
            "Text" -> {
                sp.edit { putString(config.key, config.text) }
            }
        }
        return NoAction
    }
}
