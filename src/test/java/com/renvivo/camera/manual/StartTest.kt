/*
 * Checks that the launcher opens on IntroActivity and that the intro shows the app's title and a
 * CAMERA text.
 */
package com.renvivo.camera.manual

import com.renvivo.camera.manual.compose.features.intro.IntroActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheIntroScreen() {
        val screen = AppScreen().start()
        assertTrue(screen.activity is IntroActivity)
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.contains("Manual Camera"))
        assertTrue(texts.toString(), texts.any { it.equals("CAMERA") })
    }
}
