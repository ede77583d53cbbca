package camera.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.Toast
import app.camera.bridge.AppState
import app.camera.bridge.PanoramaProcessor
import app.camera.bridge.getPhotoMode
import cameracontroller.CameraController
import cameracontroller.CameraSize
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.update
import java.util.Timer
import java.util.TimerTask
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * The camera preview: opens the camera the app asks for, keeps its sizes and mode, and runs
 * taking a photo and recording a video, handing the results to the app (its [state]).
 */
class CameraPreview(@JvmField val state: AppState) {
    @JvmField val handler = Handler(Looper.getMainLooper())
    var cameraController: CameraController? = null
        private set
    var videoMode = false
    var pendingRestart = false
    var previewWidth = 0
        private set
    var previewHeight = 0
        private set
    var ultraHdSupported = false
        private set
    val supportedSizes = SupportedSizes()
    private var takingPhoto = false
    private var countdownTimer: Timer? = null
    var videoPaused = false
        private set
    private val frameTick = object : Runnable {
        override fun run() {
            val controller = cameraController ?: return
            if (!controller.isRecording) return
            if (!videoPaused) controller.onPreviewFrame()
            handler.postDelayed(this, 1000L / 30)
        }
    }

    class SupportedSizes {
        var pictureSizes: List<CameraSize>? = null
        var videoSizes: List<CameraSize>? = null
    }

    /** Closes any open camera and opens cameraId, then starts its preview; then takes a photo or focuses if asked. */
    fun openCamera(cameraId: Int, takePhotoAfter: Boolean, focusAfter: Boolean) {
        closeCamera()
        val controller = CameraController(cameraId)
        cameraController = controller
        val size = controller.pictureSize
        previewWidth = size.width
        previewHeight = size.height
        supportedSizes.pictureSizes = listOf(size)
        supportedSizes.videoSizes = listOf(size)
        ultraHdSupported = size.width >= 3840 && size.height >= 2160
        controller.startPreview()
        // The flash mode chosen last (preference_flash) comes back with the camera.
        state.preferences.getString("preference_flash", null)?.let { updateFlash(it) }
        pendingRestart = false
        state.setCameraIdPref(cameraId)
        if (focusAfter) controller.restart()
        if (takePhotoAfter) handler.post { takePicture() }
    }

    fun closeCamera() {
        if (isVideoRecording()) stopVideo()
        cameraController?.release()
        cameraController = null
    }

    fun getCameraId(): Int = cameraController?.cameraId ?: state.cameraId

    /** Opens the next camera after the open one, then finishes the restart. */
    fun switchCamera() {
        openCamera((getCameraId() + 1) % CameraController.numberOfCameras(), false, false)
        handler.post(CameraRestartTask(this, false, false, null))
    }

    fun focusModeKey(): String? = if (cameraController?.minFocusDistance == 0f) "focus_mode_fixed" else "focus_mode_continuous_picture"

    /** Manual focus at a distance (diopters); this camera has no separate focus bracketing target, so a target distance is its focus distance too. */
    fun applyFocus(distance: Float, isTargetDistance: Boolean) {
        cameraController?.setFocusDistance(distance)
    }

    fun isTakingPhoto() = takingPhoto

    fun isVideoRecording() = cameraController?.isRecording == true

    fun takePicture() {
        val controller = cameraController ?: return
        if (takingPhoto || controller.isRecording) return
        takingPhoto = true
        try {
            controller.takePicture { state.onPictureTaken(it) }
        } finally {
            takingPhoto = false
        }
    }

    /**
     * The shutter: a photo, or in video mode starts or stops the recording. With a self-timer
     * (preference_timer, in seconds) it first counts down (CountdownTask beeps or speaks each
     * second); pressed during the countdown, it cancels it.
     */
    fun takePicturePressed() {
        countdownTimer?.let { it.cancel(); countdownTimer = null; return }
        val delay = (state.preferences.getString("preference_timer", "0")!!.toLongOrNull() ?: 0L) * 1000L
        if (delay <= 0L || isVideoRecording()) return shutter()
        val timer = Timer().also { countdownTimer = it }
        timer.schedule(CountdownTask(this, delay), 0L, 1000L)
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                handler.post { countdownTimer = null; shutter() }
            }
        }, delay)
    }

    private fun shutter() {
        if (!videoMode && state.getPhotoMode() == AppState.PhotoMode.Panorama) {
            if (panoramaFrames == null) startPanorama() else finishPanorama()
        } else if (!videoMode) takePicture() else if (isVideoRecording()) stopVideo() else startVideo()
    }

    fun isCountingDown() = countdownTimer != null

    /** Touch capture (preference_touch_capture): 0 none, 1 a single tap takes a photo, 2 a double tap does. */
    val touchState: Int get() = when (state.preferences.getString("preference_touch_capture", "none")) {
        "single" -> 1
        "double" -> 2
        else -> 0
    }

    /** The preview's taps go to its gestures (GestureHandler) while double-tap capture is on. */
    fun isTouchEnabled() = touchState == 2

    /** Focuses where the preview was tapped (the overlay animates it); with [capture], takes a photo too. */
    fun onPreviewTap(event: MotionEvent, capture: Boolean) {
        val controller = cameraController ?: return
        val view = state.activity?.window?.decorView
        val width = view?.width?.takeIf { it > 0 } ?: previewWidth
        val height = view?.height?.takeIf { it > 0 } ?: previewHeight
        controller.focusArea = (event.x / width).coerceIn(0f, 1f) to (event.y / height).coerceIn(0f, 1f)
        state.overlay.focusAnimating = true
        state.overlay.animationStart = System.currentTimeMillis()
        state.overlay.refresh()
        if (capture) takePicturePressed()
    }

    /** Shows the message over the preview, in place of the one [holder] showed before. */
    fun showMessage(holder: ToastHolder, resId: Int) {
        holder.toast?.cancel()
        holder.toast = Toast.makeText(state.getContext(), resId, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** The panorama's frames so far (null when none is being taken), and the turn each was taken at. */
    private var panoramaFrames: ArrayList<Bitmap>? = null
    private val panoramaAngles = ArrayList<Float>()
    /** The camera's turn since the panorama started (radians, to the right), from the gyroscope. */
    private var turnAngle = 0f
    private var lastGyroscopeTime = 0L

    fun isPanoramaActive() = panoramaFrames != null

    private fun startPanorama() {
        cameraController ?: return
        panoramaFrames = ArrayList()
        panoramaAngles.clear()
        turnAngle = 0f
        lastGyroscopeTime = 0L
        takePanoramaFrame()
    }

    private fun takePanoramaFrame() {
        val controller = cameraController ?: return
        panoramaAngles.add(turnAngle)
        controller.takePicture { jpeg -> panoramaFrames?.add(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)) }
    }

    /** The gyroscope's turn rate about the device's vertical axis: each PANORAMA_STEP of turn takes the next frame. */
    fun onGyroscope(values: FloatArray, timestamp: Long) {
        if (panoramaFrames == null) return
        if (lastGyroscopeTime != 0L) turnAngle -= values[1] * (timestamp - lastGyroscopeTime) / 1e9f
        lastGyroscopeTime = timestamp
        if (turnAngle - panoramaAngles.last() >= Math.toRadians(PANORAMA_STEP)) takePanoramaFrame()
    }

    fun cancelPanorama() {
        panoramaFrames = null
    }

    /** Stitches the frames (the turn between them guesses their shift) and saves the panorama as a photo. */
    private fun finishPanorama() {
        val frames = panoramaFrames ?: return
        panoramaFrames = null
        val controller = cameraController ?: return
        if (frames.size < 2) return
        val pixelsPerRadian = frames[0].width / Math.toRadians(controller.horizontalViewAngle.toDouble())
        val shifts = (1 until frames.size).map { ((panoramaAngles[it] - panoramaAngles[it - 1]) * pixelsPerRadian).roundToInt() }
        val panorama = PanoramaProcessor().stitch(frames, shifts)
        state.onPictureTaken(ByteArrayOutputStream().also { panorama.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray())
    }

    /** The tilt read from the accelerometer, in degrees from 0 to 360, uncalibrated. */
    @JvmField var levelAngle = 0.0
    /** The right angle (0, 90, 180, 270 or 360) nearest levelAngle: the orientation the level is measured from. */
    @JvmField var baseLevelAngle = 0.0
    private var hasLevel = false
    private var calibratedLevelAngle = state.preferences.getFloat("preference_calibrate_level_angle", 0f)

    fun hasLevelAngle() = hasLevel

    /** The level shown: the tilt from the orientation held, less the calibration. */
    val shownLevelAngle get() = levelAngle - baseLevelAngle - calibratedLevelAngle

    fun updateLevelCalibration() {
        calibratedLevelAngle = state.preferences.getFloat("preference_calibrate_level_angle", 0f)
    }

    /** Gravity along the device's x and y axes gives its tilt. */
    fun onAccelerometerSensorChanged(values: FloatArray) {
        var angle = Math.toDegrees(atan2(-values[0].toDouble(), values[1].toDouble()))
        if (angle < 0.0) angle += 360.0
        levelAngle = angle
        baseLevelAngle = Math.round(angle / 90.0) * 90.0
        hasLevel = true
    }

    fun startVideo() {
        val controller = cameraController ?: return
        if (controller.isRecording) return
        videoPaused = false
        controller.startVideo(state.createOutputVideoFile())
        if (state.preferences.getBoolean("preference_lock_video", false)) state.activity?.lockScreen()
        handler.postDelayed(frameTick, 1000L / 30)
        showRecording()
    }

    fun pauseVideo() {
        if (isVideoRecording()) videoPaused = !videoPaused
        showRecording()
    }

    /** A photo while the video records (the capture row's photo icon, preference_camera2_photo_video_recording). */
    fun takePhotoWhileRecording() {
        val controller = cameraController ?: return
        if (controller.isRecording) controller.takePicture { state.onPictureTaken(it) }
    }

    /** The camera screen shows whether a video records and whether it is paused (the capture row's recording controls). */
    private fun showRecording() {
        state.activity?.cameraViewModel?.cameraState?.update { it.copy(isVideoRecording = isVideoRecording(), isVideoRecordingPaused = videoPaused) }
    }

    fun stopVideo() {
        val controller = cameraController ?: return
        if (!controller.isRecording) return
        handler.removeCallbacks(frameTick)
        controller.stopVideo()?.let { state.onVideoSaved(it) }
        showRecording()
    }

    companion object {
        /** The turn (degrees) between a panorama's frames. */
        const val PANORAMA_STEP = 18.0

        /** The camera the app last used, else the back camera. */
        @JvmStatic
        fun defaultCameraId(preview: CameraPreview): Int = preview.state.getCameraIdPref().takeIf { it >= 0 } ?: 0
    }
}
