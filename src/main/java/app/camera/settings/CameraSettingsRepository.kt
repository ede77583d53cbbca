package app.camera.settings

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.SuspendActionLambda
import com.google.gson.Gson
import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import com.renvivo.camera.manual.compose.data.model.parseBillingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app's preferences DataStore (the DI's DataStoreManager, ProviderFactory kinds 1 and 2) beside
 * the default shared preferences: the remote config stored last, the version code the update
 * prompt was answered for, the premium flag, the media counts, and the camera state, controls and
 * config caches as JSON. The premium flag is stored
 * only while premium: PreferencesSettingsLoader counts it as set whenever its key is present.
 */
class CameraSettingsRepository(val context: Context, val dataStore: DataStore<Preferences>) {
    val prefs: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context)
    val configCache = Gson()

    /** The stored remote config; null until one was stored. */
    val appConfig: Flow<AppConfigModel?> = dataStore.data.map { prefs -> prefs[APP_CONFIG_KEY]?.let(::parseBillingConfig) }

    suspend fun saveAppConfig(model: AppConfigModel) {
        dataStore.edit(SuspendActionLambda(model, null, 8))
    }

    fun premiumFlow(): Flow<Boolean> = dataStore.data.map { it[PREMIUM_KEY] == true }

    suspend fun setPremium(premium: Boolean) {
        dataStore.edit { if (premium) it[PREMIUM_KEY] = true else it.remove(PREMIUM_KEY) }
    }

    /** Adds one to a media count ([PHOTO_COUNT_KEY] or [VIDEO_COUNT_KEY]). */
    suspend fun countMedia(key: Preferences.Key<Int>) {
        dataStore.edit { it[key] = (it[key] ?: 0) + 1 }
    }

    companion object {
        val APP_CONFIG_KEY = stringPreferencesKey("app_config")
        val VERSION_CODE_KEY = intPreferencesKey("update_version_code")
        val PREMIUM_KEY = booleanPreferencesKey("is_premium_user")
        val PHOTO_COUNT_KEY = intPreferencesKey("photo_count")
        val VIDEO_COUNT_KEY = intPreferencesKey("video_count")
        val CACHE_JSON_KEY = stringPreferencesKey("camera_ui_state")
        val CONTROLS_JSON_KEY = stringPreferencesKey("camera_controls")
    }
}
