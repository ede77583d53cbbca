/*
 * Drives the intro screen through AppScreen under Robolectric and checks three paths: a granted
 * camera permission reaches MainActivity; a denied one shows a toast and a dialog whose Continue
 * leaves for the app's details settings; and the privacy dialog opens its policy link and then
 * closes. Each test starts from the launcher again and sees the app only through AppScreen's
 * texts, taps and recorded outside intents.
 */
package com.renvivo.camera.manual

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @Test
    fun grantedCameraGoesOnToTheCamera() {
        val screen = AppScreen().start()
        screen.tap("Allow and continue")
        screen.answerPermissions(grant = true)
        assertTrue(screen.activity is MainActivity)
    }

    @Test
    fun deniedCameraShowsToastAndDialogThatOpensAppSettings() {
        val screen = AppScreen().start()
        screen.tap("Allow and continue")
        screen.answerPermissions(grant = false)
        assertEquals("Camera permission is required to use the app.", ShadowToast.getTextOfLatestToast())
        screen.tap("Continue")
        // The details page belongs to the system, so it shows up as the action of the last
        // recorded outside intent, not as the current activity.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", screen.outsideIntents.last().action)
        // After Continue the dialog is gone and the app has still not gone on to the camera.
        assertTrue(screen.activity !is MainActivity && "Permission required" !in screen.texts())
    }

    @Test
    fun privacyDialogOpensThePolicyAndCloses() {
        val screen = AppScreen().start()
        screen.tap("Privacy policy")
        // The dialog tells what it is for, not of a denial.
        assertTrue(screen.texts().toString(), "Your privacy" in screen.texts() && "Permission needed" !in screen.texts())
        // A second tap on the same label opens the policy as an outside intent and leaves the
        // dialog closed.
        screen.tap("Privacy policy")
        assertEquals("https://app.example/privacy", screen.outsideIntents.last().dataString)
        assertTrue("Your privacy" !in screen.texts())
    }
}
