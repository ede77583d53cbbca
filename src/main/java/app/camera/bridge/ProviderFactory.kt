/*
 * Builds one dependency per index for the AppComponent container. get() switches on index and
 * constructs the object, pulling what it needs from the container's other providers and its
 * application context. For example, the billing and remote-config repositories each take a
 * CameraSettingsRepository fetched from dataStoreManagerProvider. The Firebase branches return the
 * instances from getInstance; every other branch constructs a new object on each call, since the
 * factory keeps no cache.
 */
package app.camera.bridge

import analytics.FirebaseEventLogger
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.billing.BillingRepository
import billing.BillingClientWrapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import androidx.datastore.preferences.preferencesDataStoreFile
import app.camera.settings.CameraSettingsRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import repository.PreferencesRepository
import repository.RemoteConfigRepository

class ProviderFactory(
    val container: AppComponent,
    val index: Int,
) : Provider<Any> {

    /**
     * Any index outside 0 to 9 reaches the else branch and throws AssertionError carrying the bad
     * index.
     */
    override fun get(): Any {
        val c = container
        return when (index) {
            // Indices 0 and 9 build the same kind of PreferencesRepository over the settings
            // repository, and each call yields a separate instance.
            0 -> {
                val e = c.dataStoreManagerProvider.get() as CameraSettingsRepository
                PreferencesRepository(e)
            }
            1 -> {
                val a = c.applicationContextModule.applicationContext
                val rc = c.dataStoreProvider.get() as DataStore<Preferences>
                CameraSettingsRepository(a, rc)
            }
            2 -> {
                val a = c.applicationContextModule.applicationContext
                // The file BillingActionHandler's kind 5 names: "app_prefs.preferences_pb".
                val sub = { a.preferencesDataStoreFile("app_prefs") }
                // SupervisorJob keeps one failing child coroutine from cancelling the scope the
                // DataStore runs its file I/O in. DataStore allows only one active instance per
                // file in a process, so two live stores must not be built from this branch.
                val concurrent = CoroutineScope(Dispatchers.IO + SupervisorJob())
                PreferenceDataStoreFactory.create(scope = concurrent, produceFile = sub)
            }
            3 -> {
                val a = c.applicationContextModule.applicationContext
                val b = c.billingManagerProvider.get() as BillingClientWrapper
                val e = c.dataStoreManagerProvider.get() as CameraSettingsRepository
                BillingRepository(a, b, e)
            }
            4 -> {
                val ctx = c.applicationContextModule.applicationContext
                BillingClientWrapper(ctx)
            }
            5 -> {
                val fb = c.firebaseAnalyticsProvider.get() as FirebaseAnalytics
                FirebaseEventLogger(fb)
            }
            6 -> {
                val a = c.applicationContextModule.applicationContext
                val fb = FirebaseAnalytics.getInstance(a)
                fb
            }
            7 -> {
                val pref = c.remoteConfigProvider.get() as FirebaseRemoteConfig
                val e = c.dataStoreManagerProvider.get() as CameraSettingsRepository
                val a = c.applicationContextModule.applicationContext
                RemoteConfigRepository(pref, e, a)
            }
            8 -> {
                val config = FirebaseRemoteConfigSettings.Builder()
                // With 300 seconds, remote config values come from the server at most every five
                // minutes, and fetches inside that window are served from the cache.
                config.setMinimumFetchIntervalInSeconds(300L)
                val remote = FirebaseRemoteConfig.getInstance()
                val settings = config.build()
                // The returned Task is not awaited, so the instance can be handed out before these
                // settings take effect.
                remote.setConfigSettingsAsync(settings)
                remote
            }
            9 -> {
                val e = c.dataStoreManagerProvider.get() as CameraSettingsRepository
                PreferencesRepository(e)
            }
            else -> throw AssertionError(index)
        }
    }
}
