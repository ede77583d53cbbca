/*
 * Checks, under Robolectric with the app's Hilt graph, that CameraLimitUseCase.checkLimit answers
 * true for a version until SaveVersionCodeCoroutine records that version in the settings
 * DataStore.
 */
package data

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.camera.bridge.AppComponent
import app.camera.settings.CameraSettingsRepository
import app.usecase.CameraLimitUseCase
import com.renvivo.camera.manual.compose.features.main.camera.SaveVersionCodeCoroutine
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PreferencesRepository

@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    /** The soft prompt shows for a version until it is answered, then again for a newer one. */
    @Test
    fun softPromptShowsOncePerVersion() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val settings = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
            .dataStoreManagerProvider.get() as CameraSettingsRepository
        val store = CameraLimitUseCase(PreferencesRepository(settings), 0)
        val before = store.checkLimit(5)
        // The coroutine is the edit transform and stores 5. After that, checkLimit gives false for
        // 5 and for 4 and true for 6, so the prompt returns only for a version above the stored
        // one among those checked.
        settings.dataStore.edit(SaveVersionCodeCoroutine(5))
        assertEquals(listOf(true, false, false, true),
            listOf(before, store.checkLimit(5), store.checkLimit(4), store.checkLimit(6)))
    }
}
