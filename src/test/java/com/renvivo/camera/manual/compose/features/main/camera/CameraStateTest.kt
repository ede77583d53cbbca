/*
 * Robolectric tests of the camera screen's state, all built on loaded(), which launches the app
 * through AppScreen, gets to MainActivity and polls its view model's cameraStateFlow until the
 * state holds controls. One test checks the lists that state loads. One calls buildControls again
 * after the camera is closed. One saves a grid config, reads it back through the query use case,
 * then reads it again from a newly started activity with a new view model.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.os.Looper
import app.camera.settings.CameraPrefs
import com.renvivo.camera.manual.AppScreen
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraStateTest {
    /** The camera screen started from the launcher: its view model (the app's DI) bound to the camera, the state loaded. */
    private fun loaded(): Pair<MainActivity, CameraUiState> {
        val screen = AppScreen().start()
        // When the launch stops on another screen first, tapping the button and granting the
        // permissions is expected to lead to MainActivity; if it does not, the cast below throws
        // ClassCastException.
        if (screen.activity !is MainActivity) {
            screen.tap("Allow and continue")
            screen.answerPermissions(grant = true)
        }
        val activity = screen.activity as MainActivity
        // There are up to 100 tries, 100 ms apart. Under Robolectric, posted main-thread work runs
        // only when the main looper is idled, and the sleep lets other threads move on. A state
        // with an empty controls list counts as not loaded yet.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.cameraViewModel.cameraStateFlow.value.takeIf { it.controls.isNotEmpty() }?.let { return activity to it }
            Thread.sleep(100)
        }
        throw AssertionError("camera state not loaded")
    }

    @Test
    fun loadsModesConfigsAndControls() {
        val (_, state) = loaded()
        assertEquals(listOf("EV", "ISO", "SHUTTER", "WB", "FOCUS", "SCENE", "EFFECT", "ZOOM"), state.controls.map { it.id })
        assertTrue(state.photoModes.any { it.mode == "Standard" && it.selected })
        assertEquals(listOf("Video", "SlowMotion", "TimeLapse"), state.videoModes.map { it.mode })
        assertEquals("camera_resolution_0", state.photoSettings.topConfigs.first().key)
        assertEquals(listOf("preference_flash", "preference_grid"), state.bottomLeftConfigs.map { it.key })
        assertTrue(state.settingAllConfigs.size > 40 && state.flashSupported)
    }

    /** A camera that reports no controls gets the ones kept from the last camera that did. */
    @Test
    fun controlsFallBackToTheKeptOnes() {
        val (activity, state) = loaded()
        val preview = activity.preview!!
        preview.closeCamera()
        // With the camera closed, buildControls (a suspend call, hence runBlocking) is expected to
        // give the same ids, in the same order, as the loaded state.
        val kept = runBlocking { activity.cameraViewModel.cameraDelegate.controls.buildControls(activity.getCameraHost(), activity.appState!!, preview) }
        assertEquals(state.controls.map { it.id }, kept.map { it.id })
    }

    @Test
    fun changedConfigIsSavedAndReadBack() {
        val (activity, state) = loaded()
        val grid = state.bottomLeftConfigs.first { it.key == "preference_grid" }
        val option = grid.options.first { it.value == "preference_grid_3x3" }
        val changed = grid.copy(activeOption = option)
        CameraPrefs.saveConfig(activity, changed, false)
        val vm = activity.cameraViewModel
        // The runBlocking scope is the lambda's argument; the saved value is then read from the
        // query use case's first emission, which must not be null.
        runBlocking { UpdateConfigLambda(vm.cameraDelegate, changed).invoke(this) }
        val saved = runBlocking { vm.cameraQueryUseCase.loadAll().first() }!!
        assertEquals("preference_grid_3x3", saved.settingAllConfigs.first { it.key == "preference_grid" }.activeOption?.value)
        activity.finish()

        val (again, reloaded) = loaded()
        // A different view model shows that the value read below comes from storage and not from
        // the finished activity's state.
        assertTrue(again.cameraViewModel !== vm)
        val readBack = reloaded.bottomLeftConfigs.first { it.key == "preference_grid" }
        assertEquals("preference_grid_3x3", readBack.options.first { it.selected }.value)
    }
}
