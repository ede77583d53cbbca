/*
 * Builds a GeneralSettings stream from DataStore snapshots plus SharedPreferences change events,
 * reloading all settings whenever either source changes.
 */
package app.usecase

import android.content.SharedPreferences
import app.settings.datastore.PreferencesSettingsLoader
import com.renvivo.camera.manual.compose.domain.model.GeneralSettings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import repository.PreferencesRepository

// variant does not change behaviour
class ObserveDataUseCase(private val repo: PreferencesRepository, variant: Int) {

    fun observeData(): Flow<GeneralSettings> {
   val dataSource = repo.settings
        val preferences = dataSource.dataStore.data
        // Emits once at once and again on each shared-preference change (haptics, theme colour).
        val channelFlow = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> trySend(key) }
            // combine waits for a value from every flow, so this seed lets settings emit before
            // any preference changes.
            trySend(null)
            // With no prefs, nothing is registered and only DataStore changes trigger reloads.
            dataSource.prefs?.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { dataSource.prefs?.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        // The changed key is ignored; each event reloads everything.
        val combined = combine(preferences, channelFlow) { prefs, _ -> PreferencesSettingsLoader.load(dataSource, prefs) }
        val result = combined.distinctUntilChanged()
        return result
    }
}
