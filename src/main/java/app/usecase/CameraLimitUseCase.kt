package app.usecase

import app.camera.settings.CameraSettingsRepository.Companion.VERSION_CODE_KEY
import androidx.core.content.pm.PackageInfoCompat
import com.renvivo.camera.manual.compose.domain.model.AppInfo
import identity.DeviceIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import repository.PreferencesRepository

// variant does not change behaviour
class CameraLimitUseCase(val repository: PreferencesRepository, variant: Int) {

    fun dataFlow(): Flow<Boolean> {
   val dataFlow = repository.settings.dataStore.data
        // True once the update prompt was answered for some version.
        return dataFlow.map { it[VERSION_CODE_KEY] != null }
    }

    /** The app's info: the device id, the version name and the build number. */
    fun liveData(): Flow<AppInfo> = flow {
        val context = repository.settings.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        emit(AppInfo(DeviceIdentity.getDeviceId(context), info.versionName.orEmpty(), PackageInfoCompat.getLongVersionCode(info).toInt()))
    }

    suspend fun checkLimit(limit: Int): Boolean {
   val flow = repository.settings.dataStore.data
        // The version the update prompt was answered for (SaveVersionCodeCoroutine). A null count
        // means nothing is stored yet, so the check passes; otherwise it must stay below limit: 4
        // with limit 5 passes, 5 does not.
        val count = flow.map { it[VERSION_CODE_KEY] }.first()
        return if (count == null) true else count < limit
    }
}
