package camera.ui

import app.camera.bridge.PrefKeys
import app.camera.bridge.cameraKey
import app.camera.bridge.getVideoPreferenceVariant
import cameracontroller.CameraSize
import kotlin.math.roundToInt

// What the open camera supports and its current values, as the camera state load (configs, modes,
// controls) reads them from the preview. Without an open camera nothing is supported.

val CameraPreview.isVideo: Boolean get() = videoMode

val CameraPreview.supportedFlashValues: List<String>? get() = cameraController?.flashModes?.takeIf { it.isNotEmpty() }

fun CameraPreview.getFlashValue(): String? = cameraController?.flashValue()

fun CameraPreview.supportsFlash() = supportedFlashValues != null

/** Sets the flash mode on the camera. */
fun CameraPreview.updateFlash(value: String) {
    cameraController?.setFlashValue(value)
}

/** The screen brightness can always be raised for the camera screen. */
fun CameraPreview.supportsMaxBrightness() = cameraController != null

fun CameraPreview.supportsExposures() = cameraController?.exposureCompensationRange?.isEmpty() == false
fun CameraPreview.getMinimumExposure() = cameraController?.exposureCompensationRange?.first ?: 0
fun CameraPreview.getMaximumExposure() = cameraController?.exposureCompensationRange?.last ?: 0
/** The exposure compensation, in the camera's steps. */
fun CameraPreview.setExposureCompensation(value: Int) = cameraController?.setExposureCompensation(value)

fun CameraPreview.supportsIsoRange() = cameraController?.isoRange?.isEmpty() == false
fun CameraPreview.getMinimumIso() = cameraController?.isoRange?.first ?: 0
fun CameraPreview.getMaximumIso() = cameraController?.isoRange?.last ?: 0
fun CameraPreview.supportsManualExposure() = supportsIsoRange()

fun CameraPreview.supportsExposureTime() = cameraController?.exposureTimeRange?.isEmpty() == false
fun CameraPreview.getMinimumExposureTime() = cameraController?.exposureTimeRange?.first ?: 0L
fun CameraPreview.getMaximumExposureTime() = cameraController?.exposureTimeRange?.last ?: 0L

/** 1/250 for a short time in nanoseconds, seconds with one decimal from a second on. */
fun CameraPreview.formatExposureTime(nanos: Long): String =
    if (nanos >= 1_000_000_000L) "%.1fs".format(nanos / 1e9) else "1/${(1e9 / nanos).roundToInt()}"

fun CameraPreview.getSupportedWhiteBalances(): List<String>? = cameraController?.whiteBalanceModes?.takeIf { it.isNotEmpty() }
fun CameraPreview.getMinimumWhiteBalanceTemperature() = cameraController?.whiteBalanceRange?.first ?: 0
fun CameraPreview.getMaximumWhiteBalanceTemperature() = cameraController?.whiteBalanceRange?.last ?: 0

fun CameraPreview.getSupportedFocusValues(): List<String>? = cameraController?.focusModes?.takeIf { it.isNotEmpty() }
fun CameraPreview.supportsFocus() = (getSupportedFocusValues()?.size ?: 0) > 1

/** The focus mode kept for this camera in photo or video, else the camera's default one. */
fun CameraPreview.getFocusMode(): String? =
    state.preferences.getString("focus_value_${getCameraId()}_$isVideo", null) ?: focusModeKey()

/** The nearest focus distance in diopters: the far end of the focus slider. */
val CameraPreview.maxFocusDistance: Float get() = cameraController?.minFocusDistance ?: 0f

/** A focus distance in diopters as metres; 0 is infinity. */
fun CameraPreview.formatFocus(diopters: Float): String = if (diopters <= 0f) "∞" else "%.2fm".format(1f / diopters)

fun CameraPreview.getSupportedSceneModes(): List<String>? = cameraController?.sceneModes?.takeIf { it.isNotEmpty() }
fun CameraPreview.getSupportedColorEffects(): List<String>? = cameraController?.colorEffects?.takeIf { it.isNotEmpty() }

fun CameraPreview.supportsZoom() = (cameraController?.maxZoom ?: 1f) > 1f

/** The zoom ratios in percent, 100 up to the camera's maximum in steps of a tenth. */
val CameraPreview.zoomSteps: List<Int> get() = (100..((cameraController?.maxZoom ?: 1f) * 100).toInt() step 10).toList()

fun CameraPreview.getZoomRatio(): Float = cameraController?.zoom() ?: 1f

val CameraPreview.supportsExpoBracketing: Boolean get() = supportsExposureTime()
val CameraPreview.supportsStabilization: Boolean get() = cameraController?.videoStabilization == true
val CameraPreview.supportsHighSpeed: Boolean get() = cameraController?.highSpeedFps?.isNotEmpty() == true
fun CameraPreview.supportsPhotoVideoRecording() = cameraController != null

/** Whether fps is a high-speed frame rate of the camera. */
fun CameraPreview.fps(fps: String): Boolean = fps.toIntOrNull() in (cameraController?.highSpeedFps ?: emptyList())

fun CameraPreview.getSupportedPictureSizes(includeRaw: Boolean): List<CameraSize>? = supportedSizes.pictureSizes
fun CameraPreview.getCurrentPictureSize(): CameraSize? = cameraController?.pictureSize

fun CameraPreview.Companion.formatSize(width: Int, height: Int): String = "${width}x$height"

/** The video sizes of the camera as qualities ("1920x1080"). */
fun CameraPreview.getSupportedVideoQualities(cameraId: Int): List<String> =
    supportedSizes.videoSizes.orEmpty().map { "${it.width}x${it.height}" }

val CameraPreview.videoQualityHandler: CameraPreview get() = this
val CameraPreview.supportedQualities: List<String> get() = getSupportedVideoQualities(getCameraId())

/** The quality chosen for this camera, else its first one. */
fun CameraPreview.getCurrentQuality(): String? =
    state.preferences.getString(PrefKeys.getVideoQualityPreferenceKey(state.cameraKey, getCameraId(), state.getVideoPreferenceVariant()), null)
        ?: supportedQualities.firstOrNull()

fun CameraPreview.getVideoQualityLabel(quality: String?): String = quality.orEmpty()

/** The frame size of a quality. */
fun CameraPreview.getCamcorderProfile(quality: String?): CamcorderProfile =
    quality.orEmpty().split('x').let { CamcorderProfile(it[0].toInt(), it[1].toInt()) }

class CamcorderProfile(@JvmField val videoFrameWidth: Int, @JvmField val videoFrameHeight: Int)

/** Zoom can't change on a camera without optical or digital zoom. */
val CameraPreview.zoomDisabled: Boolean get() = !supportsZoom()

/** The autofocus state (2: a focus is running); the device reports none running, its focus is set at once. */
val CameraPreview.focusState: Int get() = 0

/** Keeps the focus mode for this camera in photo or video (getFocusMode reads it back). */
fun CameraPreview.updateFocus(mode: String, autoFocus: Boolean, save: Boolean, reportErrors: Boolean) {
    state.preferences.edit().putString("focus_value_${getCameraId()}_$isVideo", mode).apply()
}

/** A manual ISO. */
fun CameraPreview.setIso(iso: Int) = cameraController?.setManualExposure(iso, true)

/** A manual exposure time in nanoseconds. */
fun CameraPreview.setExposureTime(nanos: Long) = cameraController?.setExposureTime(nanos)
