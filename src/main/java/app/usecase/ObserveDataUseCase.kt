package app.usecase

import androidx.lifecycle.h0_2
import app.billing.SettingsRepositoryHolder
import app.camera.settings.CombinedFlow
import app.settings.datastore.PreferencesSettingsLoader
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import ld.c_2
import ld.h

// variant does not change behaviour
class ObserveDataUseCase(private val repo: SettingsRepositoryHolder, variant: Int) {

    /**
     * repo.settings is read once per call, and all three inputs below come from that same
     * instance.
     */
    fun observeData(): Flow<*> {
   val dataSource = repo.settings
        val preferences = dataSource.dataStore.data
        val source = h0_2(dataSource, null, 20)
        val channelFlow = c_2(source, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
        // The loader gets the same settings object that supplies the preferences flow.
        val combined = CombinedFlow(preferences, channelFlow, PreferencesSettingsLoader(dataSource, null))
        val result = combined.h()
        return result
    }
}
