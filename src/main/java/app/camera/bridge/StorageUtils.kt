package app.camera.bridge

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.preference.PreferenceManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Where photos and videos are saved: the save location folder under DCIM, or a picked document tree. */
class StorageUtils(val context: Context, val appState: AppState?) {
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(context)

    fun usesDocumentTree() = preferences.getBoolean("preference_using_saf", false)

    /** The save location: a name under DCIM, or a full path when it starts with "/". */
    fun saveFolder(): File {
        val location = preferences.getString("preference_save_location", "Manual2Cam") ?: "Manual2Cam"
        return if (location.startsWith("/")) File(location)
        else File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), location)
    }

    /** A new file in the save folder named by prefix and time, e.g. IMG_20261216_203000.jpg. */
    fun createOutputMediaFile(prefix: String, extension: String): File {
        val folder = saveFolder().apply { mkdirs() }
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        var file = File(folder, "${prefix}_$stamp.$extension")
        var count = 1
        while (file.exists()) file = File(folder, "${prefix}_${stamp}_${count++}.$extension")
        return file
    }

    /** Free space at the save location, in MB. */
    fun freeMemory(): Long {
        val folder = saveFolder().apply { mkdirs() }
        return StatFs(folder.path).availableBytes / (1024L * 1024L)
    }
}
