package app.camera.bridge

import kotlin.concurrent.thread
import kotlin.math.min

/** Runs a [PatchFilter] over a region, its rows split into bands that threads filter at once. */
class ImageRowProcessor(private val threads: Int = Runtime.getRuntime().availableProcessors().coerceIn(1, 4)) {
    /** Filters the region (x, y, width, height) with filterRow, a band a thread. */
    fun applyFunction(filter: PatchFilter, x: Int, y: Int, width: Int, height: Int) {
        val count = min(threads, height).coerceAtLeast(1)
        filter.allocateBuffers(count)
        val band = (height + count - 1) / count
        var failure: Throwable? = null
        (0 until count).map { i ->
            val y0 = y + i * band
            val rows = min(band, y + height - y0)
            thread {
                try {
                    if (rows > 0) filter.filterRow(this, i, x, y0, width, rows)
                } catch (t: Throwable) {
                    failure = t
                }
            }
        }.forEach { it.join() }
        failure?.let { throw it }
    }
}
