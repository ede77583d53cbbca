package app.settings.datastore

import app.camera.settings.CameraSettingsRepository
import com.google.android.gms.internal.play_billing.f2_2
import com.renvivo.camera.manual.compose.domain.model.GeneralSettings

/**
 * In load, a missing count reads as 0. So 3 photos with no video key gives a total of 3.
 */
object PreferencesSettingsLoader {
    // Copies the selected shared preferences that the given preferences do not hold yet.
    suspend fun migrate(source: g1.d_2, preferences: i1.a_2): i1.a_2 =
        source.a.all.filterKeys { source.b?.contains(it) ?: true }.toMutableMap().run {
            // A null key set on source keeps every shared preference. Keys already in preferences
            // are then dropped, so existing values are never overwritten.
            preferences.a().keys.forEach { remove(it.a) }
            entries.forEach {
                // Each set is replaced by a copy, so the result holds no shared-preference set
                // instance.
                when (val value = it.value) {
                    is Set<*> -> it.setValue(value.toSet())

                    else -> {}
                }
            }

            // Starts from a mutable copy of preferences, so its existing entries stay in the
            // result.
            i1.a_2(preferences.a().toMutableMap(), false).apply {
                forEach {
                    // Values of any type not listed here are left out.
                    when (val value = it.value) {
                        is String -> f(f2_2.M(it.key), value)
                        is Int -> f(f2_2.z(it.key), value)
                        is Boolean -> f(i1.d_2(it.key), value)
                        is Float -> f(i1.d_2(it.key), value)
                        is Long -> f(i1.d_2(it.key), value)
                        is Set<*> -> f(f2_2.N(it.key), value)
                    }
                }
            }.let { i1.a_2(it.a().toMutableMap(), true) }
        }

    // The premium flag counts as set whenever its key is present, whatever its value.
    suspend fun load(repository: CameraSettingsRepository, preferences: i1.a_2) = GeneralSettings(
        repository.prefs?.getBoolean("preference_allow_haptic_feedback", true) ?: true,
        preferences.c(CameraSettingsRepository.PREMIUM_KEY) != null,
        repository.prefs?.getString("preference_theme_color", "#FFD740") ?: "#FFD740",
        preferences.c(CameraSettingsRepository.PHOTO_COUNT_KEY) ?: 0,
        preferences.c(CameraSettingsRepository.VIDEO_COUNT_KEY) ?: 0,
        (preferences.c(CameraSettingsRepository.PHOTO_COUNT_KEY) ?: 0) +
            (preferences.c(CameraSettingsRepository.VIDEO_COUNT_KEY) ?: 0),
    )
}
