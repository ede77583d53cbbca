package data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import com.renvivo.camera.manual.compose.data.model.billingToJson
import com.renvivo.camera.manual.compose.data.model.parseBillingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The app's preferences DataStore (ProviderFactory kinds 1 and 2). The remote config keeps its
 * last fetched config here as JSON, and the update prompt the version code it was answered for.
 */
class DataStoreManager(private val context: Context, val dataStore: DataStore<Preferences>) {
    /** The stored config, or null before the first fetch. */
    val appConfig: Flow<AppConfigModel?> =
        dataStore.data.map { prefs -> prefs[APP_CONFIG_KEY]?.let(::parseBillingConfig) }

    suspend fun saveAppConfig(model: AppConfigModel) {
        dataStore.edit { it[APP_CONFIG_KEY] = billingToJson(model) }
    }

    /**
     * The soft update prompt shows once per version: while no version code at least as high as
     * [versionCode] has been saved (SaveVersionCodeCoroutine saves it when the prompt is answered).
     */
    suspend fun checkLimit(versionCode: Int): Boolean {
        val saved = dataStore.data.first()[VERSION_CODE_KEY]
        return saved == null || saved < versionCode
    }

    companion object {
        val APP_CONFIG_KEY = stringPreferencesKey("app_config")
        val VERSION_CODE_KEY = intPreferencesKey("update_version_code")
    }
}
