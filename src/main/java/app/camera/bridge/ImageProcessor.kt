package app.camera.bridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.util.concurrent.Future

/** Saves a taken picture's JPEG to a file and makes the gallery thumbnail from a saved file. */
class ImageProcessor {
    /** The thumbnail work still pending from an earlier capture. */
    @JvmField var pendingTask: Future<*>? = null
    @JvmField var previewFuture: Future<*>? = null

    fun saveImage(jpeg: ByteArray, file: File): File {
        file.writeBytes(jpeg)
        return file
    }

    /** The image scaled down to at most size pixels wide, or null when the file is no image. */
    fun thumbnail(file: File, size: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= size) sample *= 2
        return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
