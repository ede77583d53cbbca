package core

import android.content.Context
import java.io.File

/** What the camera preview asks of the app: where it is, which camera, and what to do with results. */
interface ApplicationInterface {
    fun getContext(): Context
    fun getCameraIdPref(): Int
    fun setCameraIdPref(cameraId: Int)
    fun isVideoPref(): Boolean
    fun createOutputVideoFile(): File
    fun onPictureTaken(jpeg: ByteArray): Boolean
    fun onVideoSaved(file: File)
}
