package repository

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import com.squareup.moshi.Moshi
import app.camera.settings.CameraSettingsRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine

/** The same repository under the name the camera's startup task uses. */
typealias AppConfigRepository = RemoteConfigRepository

/**
 * The app's remote config: the parameter "app_config" holds the whole config as JSON. A fetch
 * parses it with AppConfigModel's Moshi adapter and stores it; [appConfig] is the stored one.
 */
class RemoteConfigRepository(
    private val remoteConfig: FirebaseRemoteConfig,
    val dataSource: CameraSettingsRepository,
    private val context: Context,
) {
    private val adapter = Moshi.Builder().build().adapter(AppConfigModel::class.java)

    val appConfig: Flow<AppConfigModel?> get() = dataSource.appConfig

    /** Without a fetched value the defaults serve: the app's own product ids, no update, no offer. */
    suspend fun fetchAppConfig(): Result<AppConfigModel> = runCatching {
        val defaults = AppConfigModel(
            productIdsInApp = listOf("one_time_purchase"),
            productIdsSubs = listOf("sub_monthly", "sub_yearly"),
        )
        remoteConfig.setDefaultsAsync(mapOf(APP_CONFIG to adapter.toJson(defaults))).await()
        runCatching { remoteConfig.fetchAndActivate().await() }
        val model = checkNotNull(adapter.fromJson(remoteConfig.getString(APP_CONFIG))) { "Empty app config" }
        dataSource.saveAppConfig(model)
        model
    }

    private suspend fun <T> Task<T>.await(): T? = suspendCancellableCoroutine { cont ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) cont.resume(task.result) else cont.resumeWithException(task.exception!!)
        }
    }

    companion object {
        const val APP_CONFIG = "app_config"
    }
}
