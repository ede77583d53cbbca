package app.usecase

import androidx.lifecycle.h0_2
import app.billing.SettingsRepositoryHolder
import app.preferences.PreferenceFlow
import app.ui.compose.SwitchedFlow
import kotlinx.coroutines.flow.Flow
import ld.j

// variant does not change behaviour
class CameraLimitUseCase(private val repository: SettingsRepositoryHolder, variant: Int) {

    fun dataFlow(): Flow<Boolean> {
   val dataFlow = repository.settings.dataStore.data
        return SwitchedFlow(dataFlow, 2)
    }

    fun liveData(): Flow<Boolean> {
        return PreferenceFlow(h0_2(repository, null, 21))
    }

    suspend fun checkLimit(limit: Int): Boolean {
   val flow = repository.settings.dataStore.data
        val collector = SwitchedFlow(flow, 1)
        // A null count means nothing is stored yet, so the check passes; otherwise it must stay
        // below limit: 4 with limit 5 passes, 5 does not.
        val count = collector.j() as Int?
        return if (count == null) true else count < limit
    }
}
