/*
 * Merges shared-preference values into DataStore Preferences and builds general settings from both
 * stores. load reads haptics and theme colour from shared preferences, using defaults when prefs
 * is null. The counts come from preferences, defaulting to 0, and their sum is taken, so 3 photos
 * and 2 videos give 5.
 */
package app.settings.datastore

import app.camera.settings.CameraSettingsRepository
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.*
import com.renvivo.camera.manual.compose.domain.model.GeneralSettings

object PreferencesSettingsLoader {
    // Copies the selected shared preferences that the given preferences do not hold yet.
    suspend fun migrate(source: SharedPreferencesView, preferences: Preferences): Preferences =
        source.getAll().toMutableMap().run {
            // Matching is by key name only, so a stored key of any type blocks a source value with
            // the same name.
            preferences.asMap().keys.forEach { remove(it.name) }
            entries.forEach {
                // toSet makes a separate set, so the map no longer holds the set that getAll
                // returned.
                when (val value = it.value) {
                    is Set<*> -> it.setValue(value.toSet())

                    else -> {}
                }
            }

            // Starting from a copy of the existing preferences keeps all of their entries.
            preferences.toMutablePreferences().also { prefs ->
                forEach {
                    // Doubles, nulls and other types match no branch and are skipped. Non-string
                    // set elements are dropped, so {"a", 1} becomes {"a"}.
                    when (val value = it.value) {
                        is String -> prefs[stringPreferencesKey(it.key)] = value
                        is Int -> prefs[intPreferencesKey(it.key)] = value
                        is Boolean -> prefs[booleanPreferencesKey(it.key)] = value
                        is Float -> prefs[floatPreferencesKey(it.key)] = value
                        is Long -> prefs[longPreferencesKey(it.key)] = value
                        is Set<*> -> prefs[stringSetPreferencesKey(it.key)] = value.filterIsInstance<String>().toSet()
                    }
                }
            }.toPreferences()
        }

    // The premium flag counts as set whenever its key is present, whatever its value.
    suspend fun load(repository: CameraSettingsRepository, preferences: Preferences) = GeneralSettings(
        repository.prefs?.getBoolean("preference_allow_haptic_feedback", true) ?: true,
        preferences.get(CameraSettingsRepository.PREMIUM_KEY) != null,
        repository.prefs?.getString("preference_theme_color", "#FFD740") ?: "#FFD740",
        preferences.get(CameraSettingsRepository.PHOTO_COUNT_KEY) ?: 0,
        preferences.get(CameraSettingsRepository.VIDEO_COUNT_KEY) ?: 0,
        (preferences.get(CameraSettingsRepository.PHOTO_COUNT_KEY) ?: 0) +
            (preferences.get(CameraSettingsRepository.VIDEO_COUNT_KEY) ?: 0),
    )
}
