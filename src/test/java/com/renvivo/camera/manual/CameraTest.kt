/*
 * Starts MainActivity through the consent tap and granted permissions. The tests then act on the
 * activity directly with runAction and click handlers, and check files in the save folder, the
 * camera controller and the view model's state flow. Work that binds or saves on background
 * threads is awaited through waitFor, which asserts its condition once more after waiting. The
 * second test sets a battery level and storage figures on the host before starting. The camera
 * then reads them, and the view model's state shows them.
 */
package com.renvivo.camera.manual

import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.camera.bridge.ActivityLambda
import app.camera.bridge.AppComponent
import app.camera.bridge.ControlValueUpdater
import app.camera.settings.CameraSettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * The consent tap and the permission grant must come before the activity is cast. Returning a
     * pair lets each test destructure screen and activity.
     */
    private fun camera(): Pair<AppScreen, MainActivity> {
        val screen = AppScreen().start()
        screen.tap("Allow and continue")
        screen.answerPermissions(grant = true)
        return screen to screen.activity as MainActivity
    }

    /** The view model binds on a background dispatcher: waits for its state. */
    private fun AppScreen.waitFor(condition: () -> Boolean) {
        // After waitUntil returns, the condition may still be false. The assertion below turns
        // that into a failure instead of letting the test go on.
        waitUntil(done = condition)
        assertTrue(condition())
    }

    /**
     * Null until the view model has published an ISO control, so a wait comparing it with a list
     * stays false until the camera is bound.
     */
    private fun MainActivity.isoRange() =
        cameraViewModel.cameraStateFlow.value.controls.firstOrNull { it.id == "ISO" }?.valueRange

    @Test
    fun photosVideoAndSwitchCamera() {
        val (screen, activity) = camera()
        // The range 50..3200 marks the first camera as bound. The camera switch further down
        // expects 100..1600 instead.
        screen.waitFor { activity.isoRange() == listOf(50f, 3200f) }
        // The EV slider's value goes to the camera and its label to the screen's state.
        activity.runAction(ControlValueUpdater(activity, "+1", 6f))
        // The label and the value are passed separately: "+1" goes only to the state, and 6f
        // becomes the controller's compensation of 6.
        assertEquals(6, activity.preview!!.cameraController!!.exposureCompensation())
        assertEquals("+1", activity.cameraViewModel.cameraStateFlow.value.getControlUi("EV")!!.valueDisplay)
        val folder = activity.storageUtils().saveFolder()
        // Null before any capture, so the assertSame below can only match a photo taken in this
        // test.
        assertNull(activity.lastPhoto)
        repeat(2) { activity.runAction(ActivityLambda(activity, 10)) }
        // Two photos in the same second still get two files; the thumbnail reaches the screen's state.
        assertEquals(2, folder.listFiles { f -> f.name.startsWith("IMG_") && f.length() > 0 }!!.size)
        // assertSame requires that the pending event is the very object kept as lastPhoto, not an
        // equal copy.
        assertSame(activity.lastPhoto!!, activity.cameraViewModel.pendingEventFlow.value)

        // In video mode the shutter starts and stops the recording.
        activity.clickedSwitchVideo(null)
        // Lets the switch to video finish on the main looper before the shutter runs.
        screen.idle()
        repeat(2) { activity.runAction(ActivityLambda(activity, 10)) }
        assertTrue(activity.lastMediaFile!!.name.startsWith("VID_") && activity.lastMediaFile!!.length() > 0)
        // Each saved photo and video is counted where about reads the counts.
        val settings = (activity.application as CameraApplication).generatedComponent().let { it as AppComponent }.dataStoreManagerProvider.get() as CameraSettingsRepository
        // Both preference values are nullable, so a key that was never written reads as null, not
        // 0.
        fun counts() = runBlocking { settings.dataStore.data.first() }.let { it[CameraSettingsRepository.PHOTO_COUNT_KEY] to it[CameraSettingsRepository.VIDEO_COUNT_KEY] }
        // Two photos and one video: the two shutter actions in video mode started and then stopped
        // a single recording.
        screen.waitFor { counts() == (2 to 1) }
        // The gallery button opens the last saved file in the gallery app, through a content URI that it may read.
        activity.clickedGallery(null)
        screen.idle()
        // The last intent that left the app is the one the gallery click sent.
        val gallery = screen.outsideIntents.last()
        assertEquals("content://com.s2olstice.auraraw.camera.files/root" + activity.lastMediaFile!!.path, gallery.data.toString())
        // The bitwise and isolates the read-grant flag, so other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, gallery.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        activity.runAction(ActivityLambda(activity, 9))
        screen.idle()
        assertEquals("Front camera", ShadowToast.getTextOfLatestToast())
        // The switched camera reports its own ISO range, 100..1600.
        screen.waitFor { activity.isoRange() == listOf(100f, 1600f) }
    }

    @Test
    fun lowBatteryAndFreeMemoryShow() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Sticky, so a receiver registered after this broadcast still gets level 12 of scale 100.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 12).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // Stats hold only for this exact path. The 3*512*1024 = 1,572,864 available blocks, at
        // Robolectric's default block size of 4096 bytes, make 6 GiB, which matches the 6 asserted
        // below.
        ShadowStatFs.registerStats(dcim.path + "/Manual2Cam", 3 * 1024 * 1024, 3 * 512 * 1024, 3 * 512 * 1024)
        val (screen, activity) = camera()
        screen.idle()
        val state = activity.cameraViewModel.cameraStateFlow.value
        assertEquals(12, state.batteryState!!.level)
        // 12 percent is low but not yet critical.
        assertTrue(state.batteryState!!.isLow && !state.batteryState!!.isCritical)
        assertEquals(6f, state.freeMemory, 0.01f)
    }
}
