package app.camera.settings

import com.google.android.gms.internal.play_billing.f2_2
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * Reads the entry for one configuration key. An absent entry or a parse failure emits null.
 */
class CameraConfigMapper(
    private val downstream: ld.j_2<CameraConfig?>,
    private val key: String,
    private val json: CameraSettingsRepository
) : ld.j_2<i1.a_2> {
    override suspend fun emit(prefs: i1.a_2) {
        val jsonStr = prefs.c(f2_2.M(key))
        val cameraConfig = jsonStr?.let {
            runCatching {
                json.configCache.b(it, b8.a_2<CameraConfig>(CameraConfigToken().b))
            }.onFailure { it.message }.getOrNull()
        }
        downstream.emit(cameraConfig)
    }
}

/**
 * Same lookup as CameraConfigMapper, but parses a list. Failure emits null rather than an empty
 * list.
 */
class CameraConfigListMapper(
    private val downstream: ld.j_2<List<CameraConfig>?>,
    private val key: String,
    private val json: CameraSettingsRepository
) : ld.j_2<i1.a_2> {
    override suspend fun emit(prefs: i1.a_2) {
        val jsonStr = prefs.c(f2_2.M(key))
        val cameraConfigs = jsonStr?.let {
            runCatching {
                json.configCache.b(it, b8.a_2<List<CameraConfig>>(CameraConfigListToken().b))
            }.onFailure { it.message }.getOrNull()
        }
        downstream.emit(cameraConfigs)
    }
}
