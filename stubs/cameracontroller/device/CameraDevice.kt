// Stand-in for the camera hardware (a device; this host has none): a back camera (id 0) and a
// front camera (id 1) with their ranges, holding the values the app sets, and giving a plain
// generated gradient JPEG for a photo and a small file of such frames for a video.
package cameracontroller.device

import android.graphics.Bitmap
import android.graphics.Color
import java.io.ByteArrayOutputStream
import java.io.File

class CameraDevice private constructor(val id: Int) {
    val isFrontFacing = id == 1
    val name = if (isFrontFacing) "Front camera" else "Back camera"
    val isoRange = if (isFrontFacing) 100..1600 else 50..3200
    /** Exposure time range in nanoseconds. */
    val exposureTimeRange = if (isFrontFacing) 1_000_000L..250_000_000L else 100_000L..1_000_000_000L
    val maxZoom = if (isFrontFacing) 2f else 8f
    /** Nearest focus distance in diopters; 0 is a fixed-focus lens. */
    val minFocusDistance = if (isFrontFacing) 0f else 10f
    val whiteBalanceRange = 2000..10000
    val pictureWidth = if (isFrontFacing) 320 else 640
    val pictureHeight = if (isFrontFacing) 240 else 480
    val hasFlash = !isFrontFacing
    /** The vendor extensions (night, HDR, bokeh...) it offers: none. */
    val extensions = emptySet<Int>()
    /** The modes it reports, under the names the app uses for them. */
    val flashModes = if (hasFlash) listOf("flash_off", "flash_auto", "flash_on", "flash_torch", "flash_red_eye") else emptyList()
    val whiteBalanceModes = listOf("auto", "incandescent", "fluorescent", "daylight", "cloudy-daylight", "shade", "manual")
    val sceneModes = listOf("auto", "action", "night", "portrait", "landscape", "sports")
    val colorEffects = listOf("none", "mono", "negative", "sepia", "aqua")
    val focusModes = if (minFocusDistance == 0f) listOf("focus_mode_fixed")
        else listOf("focus_mode_auto", "focus_mode_continuous_picture", "focus_mode_continuous_video", "focus_mode_manual2")
    /** Exposure compensation in steps. */
    val exposureCompensationRange = -12..12
    /** High-speed (slow motion) video frame rates. */
    val highSpeedFps = if (isFrontFacing) emptyList() else listOf(120, 240)
    val videoStabilization = !isFrontFacing
    val maxBurstImages = 10

    var iso = 100
    var exposureTime = 33_333_333L
    var exposureCompensation = 0
    var manualExposure = false
    var zoom = 1f
    var focusDistance = 0f
    var whiteBalance = 5000
    var flash = "flash_off"
    var isOpen = true
        private set
    private var recording: File? = null
    private var frames = 0

    /** A gradient frame, its hue set by the camera and its brightness by the exposure. */
    fun captureJpeg(): ByteArray {
        val bitmap = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888)
        val shade = if (manualExposure) (iso * exposureTime / 33_333_333L / 8).toInt().coerceIn(16, 255) else 200
        for (y in 0 until pictureHeight) for (x in 0 until pictureWidth) {
            val v = shade * x / pictureWidth
            bitmap.setPixel(x, y, if (isFrontFacing) Color.rgb(v, v / 2, 255 * y / pictureHeight) else Color.rgb(255 * y / pictureHeight, v, v / 2))
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    fun startRecording(file: File) {
        recording = file
        frames = 0
        file.writeBytes(captureJpeg())
    }

    /** While recording, adds a frame (the device's frame clock). */
    fun recordFrame() {
        recording?.appendBytes(captureJpeg())?.also { frames++ }
    }

    fun stopRecording(): File? = recording.also { recording = null }

    fun close() {
        isOpen = false
        recording = null
    }

    companion object {
        @JvmStatic
        fun count() = 2

        @JvmStatic
        fun open(id: Int) = CameraDevice(id)
    }
}
