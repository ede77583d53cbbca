package app.camera.bridge

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import com.renvivo.camera.manual.MainActivity
import camera.ui.fps
import camera.ui.supportsExposureTime
import camera.ui.supportsHighSpeed

// The camera settings that the camera state load reads through the app state, from the
// preferences the settings write.

/** The photo mode chosen ("preference_photo_mode_std" and so on); photo modes do not apply to video. */
fun AppState.getPhotoMode(): AppState.PhotoMode {
    if (isVideoPref()) return AppState.PhotoMode.Standard
    return when (preferences.getString("preference_photo_mode", "preference_photo_mode_std")) {
        "preference_photo_mode_dro" -> AppState.PhotoMode.DRO
        "preference_photo_mode_hdr" -> AppState.PhotoMode.HDR
        "preference_photo_mode_expo_bracketing" -> AppState.PhotoMode.ExpoBracketing
        "preference_photo_mode_focus_bracketing" -> AppState.PhotoMode.FocusBracketing
        "preference_photo_mode_fast_burst" -> AppState.PhotoMode.FastBurst
        "preference_photo_mode_noise_reduction" -> AppState.PhotoMode.NoiseReduction
        "preference_photo_mode_panorama" -> AppState.PhotoMode.Panorama
        else -> AppState.PhotoMode.Standard
    }
}

/** The physical camera of a logical one, when one is chosen (none: the logical camera). */
val AppState.cameraKey: String? get() = preferences.getString("preference_physical_camera_id", null)

/** Whether the chosen frame rate is a high-speed one of the camera. */
fun AppState.getVideoPreferenceVariant(): Boolean = activity?.preview?.fps(videoFps()) == true

fun AppState.videoFps(): String = preferences.getString("preference_video_fps", "default") ?: "default"

fun AppState.imageQuality(): Int = preferences.getString("preference_quality", "90")?.toIntOrNull() ?: 90

fun AppState.isManualExposureEnabled() = preferences.getString("preference_iso_mode", "auto") != "auto"

fun AppState.isAutoStabilise() = preferences.getBoolean("preference_auto_stabilise", false)
fun AppState.isShutterSoundEnabled() = preferences.getBoolean("preference_shutter_sound", true)
fun AppState.isPhotoVideoRecordingEnabled() = preferences.getBoolean("preference_camera2_photo_video_recording", true)
fun AppState.isAudioControlEnabled() = preferences.getString("preference_audio_control2", "none") != "none"

/** Face detection is off in panorama, which stitches frames. */
val AppState.isFaceDetectionDisabled: Boolean get() = getPhotoMode() == AppState.PhotoMode.Panorama

/** RAW goes with the single-shot photo modes. */
fun AppState.isRawAllowed(mode: AppState.PhotoMode) = mode == AppState.PhotoMode.Standard || mode == AppState.PhotoMode.DRO

/** Exposure bracketing takes photos: not while in video. */
fun AppState.isExpoBracketingBlocked() = isVideoPref()

/** Focus peaking draws on the preview with RenderScript, from Android 7 on. */
val AppState.peakingSupport: AppState get() = this
fun AppState.isSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

val AppState.cameraParams get() = activity?.preview?.cameraController

/**
 * The capture rates on offer: normal speed, time-lapse speeds, and slow motion where the camera
 * records high speed.
 */
fun AppState.getVideoCaptureRates(): List<Float> {
    val slowMotion = if (activity?.preview?.supportsHighSpeed == true) listOf(0.25f, 0.5f) else emptyList()
    return slowMotion + listOf(1f, 2f, 3f, 4f, 5f, 10f, 15f, 20f, 30f, 60f, 120f, 240f)
}

fun AppState.getSupportedCaptureRates(): List<Float> = getVideoCaptureRates()

/** Panorama needs the device's motion sensors to follow the turn. */
val AppState.panoramaState: PanoramaSensors get() = PanoramaSensors(getContext())

class PanoramaSensors(context: Context) {
    private val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val isReady: Boolean
        get() = sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null && sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
}

fun MainActivity.supportsPanorama() = appState?.panoramaState?.isReady == true && largeHeapMemory >= 128

/** Noise reduction and fast burst take several frames at once: they need Camera2's burst. */
fun MainActivity.supportsNoiseReduction() = preview?.supportsExposureTime() == true
fun MainActivity.supportsFastBurst() = preview?.supportsExposureTime() == true

/** The heap the app may use, in MB. */
val MainActivity.largeHeapMemory: Int get() = (getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).largeMemoryClass
