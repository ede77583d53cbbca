package com.renvivo.camera.manual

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
        repeat(50) { if (!condition()) { Thread.sleep(100); idle(); screenshot(File("target/screens/camera-screen.png")) } }
        assertTrue(texts().toString(), condition())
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
}
