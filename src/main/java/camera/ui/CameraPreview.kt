package camera.ui

import android.os.Handler
import android.os.Looper
import app.camera.bridge.AppState
import cameracontroller.CameraController
import cameracontroller.CameraSize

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

    /** The shutter: a photo, or in video mode starts or stops the recording. */
    fun takePicturePressed() {
        if (!videoMode) takePicture() else if (isVideoRecording()) stopVideo() else startVideo()
    }

    fun startVideo() {
        val controller = cameraController ?: return
        if (controller.isRecording) return
        videoPaused = false
        controller.startVideo(state.createOutputVideoFile())
        handler.postDelayed(frameTick, 1000L / 30)
    }

    fun pauseVideo() {
        if (isVideoRecording()) videoPaused = !videoPaused
    }

    fun stopVideo() {
        val controller = cameraController ?: return
        if (!controller.isRecording) return
        handler.removeCallbacks(frameTick)
        controller.stopVideo()?.let { state.onVideoSaved(it) }
    }

    companion object {
        /** The camera the app last used, else the back camera. */
        @JvmStatic
        fun defaultCameraId(preview: CameraPreview): Int = preview.state.getCameraIdPref().takeIf { it >= 0 } ?: 0
    }
}
