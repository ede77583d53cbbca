package com.renvivo.camera.manual

import app.camera.bridge.ActivityLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private fun camera(): Pair<AppScreen, MainActivity> {
        val screen = AppScreen().start()
        screen.tap("Allow and continue")
        screen.answerPermissions(grant = true)
        return screen to screen.activity as MainActivity
    }

    @Test
    fun photosVideoAndSwitchCamera() {
        val (screen, activity) = camera()
        val folder = activity.storageUtils().saveFolder()
        assertNull(activity.lastPhoto)
        repeat(2) { activity.runAction(ActivityLambda(activity, 10)) }
        // Two photos in the same second still get two files.
        assertEquals(2, folder.listFiles { f -> f.name.startsWith("IMG_") && f.length() > 0 }!!.size)
        assertNotNull(activity.lastPhoto)

        // In video mode the shutter starts and stops the recording.
        activity.clickedSwitchVideo(null)
        screen.idle()
        repeat(2) { activity.runAction(ActivityLambda(activity, 10)) }
        assertTrue(activity.lastMediaFile!!.name.startsWith("VID_") && activity.lastMediaFile!!.length() > 0)

        activity.runAction(ActivityLambda(activity, 9))
        screen.idle()
        assertEquals("Front camera", ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.appState!!.cameraId)
    }
}
