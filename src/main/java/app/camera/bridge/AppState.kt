package app.camera.bridge

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.preference.PreferenceManager
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import app.camera.settings.CameraSettingsRepository
import camera.overlay.DrawPreview
import com.renvivo.camera.manual.CameraApplication
import com.renvivo.camera.manual.MainActivity
import core.ApplicationInterface
import java.io.File
import kotlinx.coroutines.launch

/**
 * The app's side of the camera (Open Camera's MyApplicationInterface): the camera in use, the
 * preferences, and what happens with a taken picture or a recorded video.
 */
class AppState(@JvmField val activity: MainActivity?) : ApplicationInterface {
    @JvmField val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity!!)
    @JvmField val drawPreview = DrawPreview()
    val overlay: DrawPreview get() = drawPreview
    /** The open camera's id; -1 until one is opened. */
    var cameraId = -1

    enum class PhotoMode { Standard, DRO, HDR, ExpoBracketing, FocusBracketing, FastBurst, NoiseReduction, Panorama }

    override fun getContext(): Context = activity!!

    override fun getCameraIdPref() = cameraId

    override fun setCameraIdPref(cameraId: Int) {
        this.cameraId = cameraId
    }

    override fun isVideoPref() = preferences.getBoolean("is_video", false)

    /** A swing of the phone takes a photo. */
    fun isSwingGestureEnabled() = preferences.getBoolean("preference_swing_gesture", false)

    fun getBurstImageCount() = preferences.getString("preference_fast_burst_n_images", "5")!!.toIntOrNull() ?: 5

    /** The screen size; with the real size, including the system bars. */
    fun getDisplaySize(size: Point, realSize: Boolean) {
        @Suppress("DEPRECATION")
        val display = activity!!.windowManager.defaultDisplay
        @Suppress("DEPRECATION")
        if (realSize) display.getRealSize(size) else display.getSize(size)
    }

    override fun createOutputVideoFile(): File = activity!!.storageUtils().createOutputMediaFile("VID", "mp4")

    /** Saves the JPEG to the save location and shows it as the gallery thumbnail. */
    override fun onPictureTaken(jpeg: ByteArray): Boolean {
        val activity = activity ?: return false
        val processor = activity.imageProcessor.value
        val file = processor.saveImage(jpeg, activity.storageUtils().createOutputMediaFile("IMG", "jpg"))
        activity.lastMediaFile = file
        processor.thumbnail(file, 128)?.let { activity.updateThumbnail(it) }
        count(CameraSettingsRepository.PHOTO_COUNT_KEY)
        return true
    }

    override fun onVideoSaved(file: File) {
        activity?.lastMediaFile = file
        count(CameraSettingsRepository.VIDEO_COUNT_KEY)
    }

    /** Adds a saved photo or video to the counts that about shows. */
    private fun count(key: Preferences.Key<Int>) {
        val component = (activity!!.application as CameraApplication).generatedComponent() as AppComponent
        val repository = component.dataStoreManagerProvider.get() as CameraSettingsRepository
        activity.lifecycleScope.launch { repository.countMedia(key) }
    }
}
