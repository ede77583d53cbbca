package com.renvivo.camera.manual

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class CameraScreenTest {
    private fun camera(): AppScreen = AppScreen().start().apply {
        tap("Allow and continue")
        answerPermissions(grant = true)
    }

    /** The camera state loads on a background dispatcher: waits for it (drawing lays the screen out). */
    private fun AppScreen.waitFor(condition: () -> Boolean) {
        waitUntil { screenshot(File("target/screens/camera-screen.png")); condition() }
        idle()
        screenshot(File("target/screens/camera-screen.png"))
        assertTrue(texts().toString(), condition())
    }

    /** Taps, lets the work it started finish, and lays the screen out again. */
    private fun AppScreen.press(label: String) {
        tap(label)
        waitFor { Thread.sleep(200); true }
    }

    @Test
    fun cameraScreenShowsAndItsControlsWork() {
        val screen = camera()
        val activity = screen.activity as MainActivity
        screen.waitFor { "Flash" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("Capture", "Flip camera", "Gallery", "Settings")))
        screen.tap("Capture")
        screen.waitFor { "Circular Image" in screen.texts() }
        assertTrue(activity.lastMediaFile!!.name.startsWith("IMG_"))
        screen.tap("Flip camera")
        assertEquals("Front camera", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun configsChangeFromTheScreenAndAreKept() {
        val screen = camera()
        screen.waitFor { "Flash" in screen.texts() }
        // Flash and grid: their icon opens the config details, where an option is picked (a PRO
        // one asks for the upgrade).
        screen.press("Flash")
        screen.press("Torch")
        screen.press("Grid")
        screen.press("Phi 3x3")
        assertTrue("This feature is part of Pro. Upgrade to unlock it." in screen.texts())
        screen.press("Grid")
        screen.press("3x3")
        // The top row: the timer opens its options; a long press on RAW its details, where a PRO
        // option asks for the upgrade (as a PRO grid above) and is not saved.
        screen.press("Timer")
        screen.press("3 seconds")
        screen.longPress("RAW")
        screen.press("JPEG and RAW (DNG)")
        // The settings dialog: a toggle and a choice.
        screen.press("Settings")
        screen.press("Shutter sound")
        screen.press("Histogram")
        val activity = screen.activity as MainActivity
        val prefs = activity.appState!!.preferences
        assertEquals("flash_torch", prefs.getString("preference_flash", null))
        assertEquals("flash_torch", activity.preview!!.cameraController!!.flashValue())
        assertEquals("preference_grid_3x3", prefs.getString("preference_grid", null))
        assertEquals("3", prefs.getString("preference_timer", null))
        assertEquals(null, prefs.getString("preference_raw", null))
        assertEquals(false, prefs.getBoolean("preference_shutter_sound", true))
        assertEquals("preference_histogram_luminance", prefs.getString("preference_histogram", null))

        // A second start reads them back.
        val again = screen.restart()
        val model = (again.activity as MainActivity).cameraViewModel
        again.waitFor { model.cameraStateFlow.value.bottomLeftConfigs.isNotEmpty() }
        val state = model.cameraStateFlow.value
        fun List<CameraConfig>.value(key: String) = first { it.key == key }.let { it.activeOption ?: it.getSelectedConfig() }?.value
        assertEquals("flash_torch", state.bottomLeftConfigs.value("preference_flash"))
        assertEquals("preference_grid_3x3", state.bottomLeftConfigs.value("preference_grid"))
        assertEquals("3", state.photoSettings.topConfigs.value("preference_timer"))
    }
}
