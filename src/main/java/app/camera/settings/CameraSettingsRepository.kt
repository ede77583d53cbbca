package app.camera.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import com.renvivo.camera.manual.compose.data.model.parseBillingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app's settings kept in its preferences DataStore ("app_prefs"): the remote config stored last
 * and the premium flag. The flag is stored only while premium: PreferencesSettingsLoader counts it
 * as set whenever its key is present.
 */
class CameraSettingsRepository(private val dataStore: DataStore<Preferences>) {

    /** The stored remote config; null until one was stored. */
    val stateFlow: Flow<AppConfigModel?> = dataStore.data.map { prefs -> prefs[APP_CONFIG_KEY]?.let(::parseBillingConfig) }

    fun premiumFlow(): Flow<Boolean> = dataStore.data.map { it[PREMIUM_KEY] == true }

    suspend fun setPremium(premium: Boolean) {
        dataStore.edit { if (premium) it[PREMIUM_KEY] = true else it.remove(PREMIUM_KEY) }
    }

    companion object {
        val APP_CONFIG_KEY = stringPreferencesKey("app_config")
        val PREMIUM_KEY = booleanPreferencesKey("is_premium_user")
    }
}
