package app.camera.bridge

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min

/**
 * A band of a bitmap's rows read into [pixels] (ARGB, one int a pixel, a row [Bitmap.getWidth]
 * ints long), from row [firstRow]; reading a row outside the band reads a new band there.
 */
class CachedBitmap(private val bitmap: Bitmap) {
    @JvmField var firstRow = 0
    @JvmField var pixels = IntArray(0)
    private var rows = 0

    /** Makes rows y0 to y1 (clipped to the bitmap) available. */
    fun ensureRows(y0: Int, y1: Int) {
        if (rows > 0 && y0 >= firstRow && y1 < firstRow + rows) return
        val width = bitmap.width
        firstRow = max(0, y0)
        val last = min(bitmap.height - 1, max(y1, firstRow + BAND_ROWS - 1))
        rows = last - firstRow + 1
        if (pixels.size < rows * width) pixels = IntArray(rows * width)
        bitmap.getPixels(pixels, 0, width, 0, firstRow, width, rows)
    }

    /** Makes row y and the four rows above it available (a 5x5 patch's rows end at y). */
    fun ensureRow(y: Int) = ensureRows(y - 4, y)

    companion object {
        const val BAND_ROWS = 64
    }
}
