package com.renvivo.camera.manual

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.test.core.app.ApplicationProvider
import camera.CameraMode
import cameracontroller.CameraController
import com.renvivo.camera.manual.compose.features.main.composables.CameraModeDialog
import com.renvivo.camera.manual.compose.features.main.composables.ControlBar
import com.renvivo.camera.manual.compose.features.main.composables.ExposureSlider
import com.renvivo.camera.manual.compose.features.main.composables.WhiteBalanceSlider
import com.renvivo.camera.manual.compose.features.main.composables.formatShutterSpeed
import com.renvivo.camera.manual.compose.features.main.composables.shutterSlider
import com.renvivo.camera.manual.compose.features.main.composables.zoomSlider
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import focus.focusSlider
import iso.isoSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera screen's bottom controls and mode dialog, over the app's camera engine and its device stand-in. */
@RunWith(RobolectricTestRunner::class)
class ControlsTest {
    private fun compose(content: @Composable () -> Unit): AppScreen {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val screen = AppScreen().start(Intent(app, ComponentActivity::class.java))
        (screen.activity as ComponentActivity).setContent(content = content)
        screen.idle()
        return screen
    }

    /** A finger drag by dx from (x, y) in the window: the dials draw their scales and have no label of their own. */
    private fun AppScreen.dragAt(x: Float, y: Float, dx: Float) {
        val t = SystemClock.uptimeMillis()
        val root = activity.window.decorView
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0))
        // The next frames recompose with the new value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idle()
    }

    @Test
    fun eachControlMovesTheCameraAndShowsItsValue() {
        val camera = CameraController(0)
        var selected by mutableStateOf("ISO")
        var auto by mutableStateOf(true)
        var shown by mutableStateOf("")
        val toggles = mutableListOf<Boolean>()
        val controls = listOf("EV", "ISO", "SHUTTER", "WB", "FOCUS", "ZOOM").map { CameraControlUi(it, it) }
        val screen = compose {
            Column {
                // The dial of the selected control first, so it sits at the top of the window.
                when (selected) {
                    "ISO" -> isoSlider(50f, 3200f, camera.iso().toFloat(), { camera.setManualExposure(it.toInt(), true); shown = "${it.toInt()}" }, auto) { auto = it; toggles += it }
                    "SHUTTER" -> shutterSlider(1e5f, 1e9f, camera.exposureTime().toFloat(), false, {}) { camera.setExposureTime(it.toLong()); shown = formatShutterSpeed(it) }
                    "WB" -> WhiteBalanceSlider(2000f, 10000f, 5000f, { v, _ -> camera.setWhiteBalanceTemperature((v as Float).toInt()); shown = "${v.toInt()}K" })
                    "FOCUS" -> focusSlider(0f, false, { camera.setFocusDistance(it * camera.minFocusDistance); shown = "$it" }) {}
                    "ZOOM" -> zoomSlider(Modifier, arrayListOf(1f, 2f, 4f, 8f), camera.zoom(), { ratio, _, _ -> camera.setZoom(ratio); shown = "%.2fX".format(ratio) }, 0)
                    else -> ExposureSlider(Modifier, -12, 12, 0) { shown = "$it" }
                }
                ControlBar(controls.map { it.copy(valueDisplay = if (it.id == selected) shown else "") }, selected, { selected = it }, 0)
            }
        }
        // ISO: a drag to the left turns the dial up; the value reaches the camera and shows on the
        // ISO chip (find fails when no node shows it).
        screen.dragAt(40f, 60f, -120f)
        assertTrue(camera.iso() in 101..3200 && camera.hasIso())
        screen.find("${camera.iso()}")
        // The dial's AUTO switch hands back auto off, then on.
        repeat(2) { screen.tap("AUTO") }
        assertEquals(listOf(false, true), toggles)

        screen.tap("SHUTTER")
        screen.dragAt(40f, 60f, 120f)
        assertTrue(camera.exposureTime() < 33_333_333L)
        screen.find(formatShutterSpeed(camera.exposureTime().toFloat()))

        screen.tap("WB")
        screen.dragAt(40f, 60f, -120f)
        assertTrue(camera.whiteBalanceTemperature() in 5001..10000)
        screen.find("${camera.whiteBalanceTemperature()}K")

        screen.tap("FOCUS")
        screen.dragAt(40f, 60f, -120f)
        assertTrue(camera.focusDistance() > 0f)

        screen.tap("ZOOM")
        screen.tap("2x")
        assertEquals(2f, camera.zoom())
        screen.find("2.00X")

        // EV: the slider has no chip of its own in the row (ControlBar leaves EV out).
        selected = "EV"
        screen.idle()
        assertTrue(screen.texts().none { it == "EV" })
        screen.dragAt(160f, 18f, -80f)
        assertTrue(shown.toInt() in 1..12)
    }

    @Test
    fun modeDialogSwitchesModesAndGatesProModes() {
        val photo = listOf("Standard", "HDR", "DRO").map { CameraConfig(key = "preference_photo_mode_${it.lowercase()}", title = it, isPremium = it == "DRO") }
        val video = listOf(CameraConfig(key = "preference_capture_rate_120", title = "Slow motion"))
        var state by mutableStateOf(CameraUiState(photoModes = photo, videoModes = video))
        var open by mutableStateOf(true)
        var gate by mutableStateOf(false)
        val chosen = mutableListOf<String>()
        val screen = compose {
            CameraModeDialog(open, state, 0, { open = false }, { chosen += it.key }, { chosen += it.key }) { show, _ -> gate = show }
        }
        screen.tap("HDR")
        // A photo mode is chosen and the dialog closes.
        assertEquals(listOf("preference_photo_mode_hdr"), chosen)
        assertTrue(screen.texts().none { it == "PHOTO MODES" })

        state = state.copy(cameraMode = CameraMode.VIDEO)
        open = true
        screen.idle()
        screen.tap("SLOW MOTION")
        assertEquals("preference_capture_rate_120", chosen.last())

        // A PRO mode stays locked for an unpaid user: it asks for the premium gate instead.
        state = state.copy(cameraMode = CameraMode.PHOTO)
        open = true
        screen.idle()
        screen.tap("DRO (PRO)")
        assertEquals(2, chosen.size)
        assertTrue(gate)
    }

    /** The camera screen from the launcher, once [label] shows (the camera's state loads on a background thread). */
    private fun launcher(label: String) = AppScreen().start().apply {
        tap("Allow and continue")
        answerPermissions(grant = true)
        waitUntil { label in texts() }
    }

    /** From the launcher: the EV slider and the focus dial reach the camera; ISO back on AUTO shows "Auto". */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun screenControlsReachTheCamera() {
        val screen = launcher("ISO")
        val activity = screen.activity as MainActivity
        // Drawing lays out what a step showed (the loaded controls, a dial).
        val layOut = { screen.screenshot(java.io.File("target/screens/controls.png")) }
        layOut()
        val camera = activity.preview!!.cameraController!!
        // The EV scale sits under the shutter: a drag to the left raises the compensation.
        screen.drag("Capture", -150f, 0f, 0f, 180f)
        assertTrue(camera.exposureCompensation() > 0)
        screen.tap("ISO")
        layOut()
        screen.drag("AUTO", -120f, 0f, -100f, 0f)
        assertTrue(camera.hasIso())
        screen.tap("AUTO")
        assertTrue(!camera.hasIso() && "Auto" in screen.texts())
        // Focus goes through FocusModeAction, which also keeps the dial's position.
        screen.tap("FOCUS")
        layOut()
        screen.drag("AUTO", -120f, 0f, -100f, 0f)
        assertTrue(camera.focusDistance() > 0f)
        assertTrue(activity.appState!!.preferences.getFloat("focus_mode", 0f) in 1f..100f)
    }

    /** From the launcher: while a video records, the capture row takes a photo and pauses; the shutter stops. */
    @Test
    fun photoWhileRecording() {
        val screen = launcher("ISO")
        val activity = screen.activity as MainActivity
        screen.tap("Video")
        // The switch names the other mode once the video state has loaded.
        screen.waitUntil { "Photo" in screen.texts() }
        screen.tap("Capture")
        screen.tap("Take photo")
        assertTrue(activity.lastMediaFile!!.name.startsWith("IMG_") && activity.preview!!.isVideoRecording())
        screen.tap("Pause")
        assertTrue(activity.preview!!.videoPaused && "Resume" in screen.texts())
        screen.tap("Capture")
        assertTrue(activity.lastMediaFile!!.name.startsWith("VID_"))
    }
}
