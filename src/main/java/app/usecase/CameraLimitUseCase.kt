package app.usecase

import app.camera.settings.CameraSettingsRepository.Companion.VERSION_CODE_KEY
import kotlinx.coroutines.flow.Flow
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

    // Manual controls need the Camera2 API.
    fun liveData(): Flow<Boolean> {
        return repository.settings.dataStore.data.map {
            repository.settings.prefs?.getString("preference_camera_api", null) == "preference_camera_api_camera2"
        }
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
