package cameracontroller

import cameracontroller.device.CameraDevice
import java.io.File

/** A picture or video size of a camera. */
data class CameraSize(val width: Int, val height: Int)

/**
 * The app's control of one open camera: it opens the device by id, passes the manual values on
 * to it within the device's ranges, runs the preview, takes pictures and records video.
 */
class CameraController(val cameraId: Int) {
    private val device = CameraDevice.open(cameraId)
    val cameraName: String get() = device.name
    val isFrontFacing: Boolean get() = device.isFrontFacing
    val isoRange: IntRange get() = device.isoRange
    val exposureTimeRange: LongRange get() = device.exposureTimeRange
    val maxZoom: Float get() = device.maxZoom
    val minFocusDistance: Float get() = device.minFocusDistance
    val whiteBalanceRange: IntRange get() = device.whiteBalanceRange
    val pictureSize: CameraSize get() = CameraSize(device.pictureWidth, device.pictureHeight)
    val flashModes: List<String> get() = device.flashModes
    val whiteBalanceModes: List<String> get() = device.whiteBalanceModes
    val sceneModes: List<String> get() = device.sceneModes
    val colorEffects: List<String> get() = device.colorEffects
    val focusModes: List<String> get() = device.focusModes
    val exposureCompensationRange: IntRange get() = device.exposureCompensationRange
    val highSpeedFps: List<Int> get() = device.highSpeedFps
    val videoStabilization: Boolean get() = device.videoStabilization
    val maxBurstIndex: Int get() = device.maxBurstImages - 1
    var burstImageCount = 1
        private set
    var previewRunning = false
        private set
    var isRecording = false
        private set

    fun supportsExtension(extension: Int) = extension in device.extensions

    fun supportsIso() = true
    fun currentIso() = device.iso
    fun hasIso() = device.manualExposure
    fun iso() = device.iso
    fun hasExposureTime() = device.manualExposure
    fun exposureTime() = device.exposureTime

    /** Manual ISO (kept within the camera's range) or back to auto exposure. */
    fun setManualExposure(iso: Int, manual: Boolean) {
        device.manualExposure = manual
        if (manual) device.iso = iso.coerceIn(device.isoRange)
    }

    fun setExposureTime(nanos: Long) {
        device.exposureTime = nanos.coerceIn(device.exposureTimeRange)
    }

    fun setExposureCompensation(value: Int) {
        device.exposureCompensation = value.coerceIn(device.exposureCompensationRange)
    }

    fun exposureCompensation() = device.exposureCompensation

    fun setZoom(zoom: Float) {
        device.zoom = zoom.coerceIn(1f, device.maxZoom)
    }

    fun zoom() = device.zoom

    fun setFocusDistance(diopters: Float) {
        device.focusDistance = diopters.coerceIn(0f, device.minFocusDistance)
    }

    fun focusDistance() = device.focusDistance

    fun setWhiteBalanceTemperature(kelvin: Int) {
        device.whiteBalance = kelvin.coerceIn(device.whiteBalanceRange)
    }

    fun whiteBalanceTemperature() = device.whiteBalance

    fun setBurstImageCount(count: Int) {
        burstImageCount = count
    }

    fun flashValue(): String = if (device.hasFlash) device.flash else ""

    fun setFlashValue(value: String) {
        if (device.hasFlash) device.flash = value
    }

    fun startPreview() {
        previewRunning = true
    }

    /** Stops and starts the preview again, so changed values take effect. */
    fun restart() {
        previewRunning = false
        startPreview()
    }

    /** Takes burstImageCount pictures, giving each JPEG to onPicture. */
    fun takePicture(onPicture: (ByteArray) -> Unit) {
        repeat(burstImageCount) { onPicture(device.captureJpeg()) }
    }

    fun startVideo(file: File) {
        device.startRecording(file)
        isRecording = true
    }

    /** Records a frame while recording (the preview's frame tick). */
    fun onPreviewFrame() {
        if (isRecording) device.recordFrame()
    }

    fun stopVideo(): File? {
        isRecording = false
        return device.stopRecording()
    }

    fun release() {
        previewRunning = false
        isRecording = false
        device.close()
    }

    companion object {
        @JvmStatic
        fun numberOfCameras() = CameraDevice.count()
    }
}
