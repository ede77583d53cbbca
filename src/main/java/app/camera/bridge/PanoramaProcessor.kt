package app.camera.bridge

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Stitches a panorama of frames taken left to right while the camera turned. Each frame's shift
 * from the one before, guessed from the turn, is found by aligning their median threshold bitmaps
 * ([PatchScorer]) coarse to fine; each frame's overlap is blended with the frame before it
 * ([WeightedPatchFilter]) and the frames are laid side by side.
 */
class PanoramaProcessor(private val processor: ImageRowProcessor = ImageRowProcessor()) {
    /** [guessedShifts] holds, for each frame after the first, how far (pixels) the view moved since the one before. */
    fun stitch(frames: List<Bitmap>, guessedShifts: List<Int>): Bitmap {
        val width = frames[0].width
        val height = frames[0].height
        val xs = IntArray(frames.size)
        val ys = IntArray(frames.size)
        val blended = ArrayList<Bitmap>(frames.size).apply { add(frames[0]) }
        for (i in 1 until frames.size) {
            val (dx, dy) = align(frames[i - 1], frames[i], guessedShifts[i - 1])
            xs[i] = xs[i - 1] + dx
            ys[i] = ys[i - 1] + dy
            blended.add(blend(frames[i - 1], frames[i], dx, dy))
        }
        val top = ys.min()
        val panorama = Bitmap.createBitmap(xs.last() + width, height + ys.max() - top, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(panorama)
        blended.forEachIndexed { i, frame -> canvas.drawBitmap(frame, xs[i].toFloat(), (ys[i] - top).toFloat(), null) }
        return panorama
    }

    /**
     * The frame's median threshold bitmap, in the alpha channel: 255 above the median brightness,
     * 0 below, 127 (not compared) within 4 of it.
     */
    fun thresholdBitmap(frame: Bitmap): Bitmap {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val luma = IntArray(pixels.size) { ((pixels[it] shr 16 and 255) * 77 + (pixels[it] shr 8 and 255) * 150 + (pixels[it] and 255) * 29) shr 8 }
        val histogram = IntArray(256).also { h -> luma.forEach { h[it]++ } }
        var median = 0
        var count = 0
        while (count + histogram[median] < pixels.size / 2) count += histogram[median++]
        for (i in pixels.indices) {
            val alpha = if (luma[i] > median + 4) 255 else if (luma[i] < median - 4) 0 else 127
            pixels[i] = alpha shl 24 or (pixels[i] and 0xffffff)
        }
        return Bitmap.createBitmap(pixels, frame.width, frame.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * The shift (dx, dy) of [right]'s view from [left]'s: right's pixel (x, y) shows left's
     * (x + dx, y + dy). From the guess, each step moves to the best of the 3x3 shifts a stride
     * apart until the centre is best, the stride halving from 8 to 1.
     */
    fun align(left: Bitmap, right: Bitmap, guessX: Int): Pair<Int, Int> {
        val leftBits = thresholdBitmap(left)
        val rightBits = thresholdBitmap(right)
        // The scorer compares left's (x, y) with right's (x + offsetX, y + offsetY).
        var offsetX = -guessX
        var offsetY = 0
        var stride = 8
        while (stride >= 1) {
            for (step in 0 until 16) {
                val scorer = PatchScorer(true, leftBits, rightBits, offsetX, offsetY, stride)
                processor.applyFunction(scorer, 0, 0, left.width / stride, left.height / stride)
                val scores = IntArray(9)
                scorer.neighborCounts.forEach { band -> band?.forEachIndexed { k, n -> scores[k] += n } }
                val best = scores.indices.minBy { scores[it] }
                if (scores[best] == scores[4]) break
                offsetX += (best % 3 - 1) * stride
                offsetY += (best / 3 - 1) * stride
            }
            stride /= 2
        }
        return -offsetX to -offsetY
    }

    /** [frame] with its overlap with [previous] (shifted by dx, dy) averaged where their patches agree. */
    fun blend(previous: Bitmap, frame: Bitmap, dx: Int, dy: Int): Bitmap {
        val width = frame.width
        val height = frame.height
        val argb = IntArray(width * height)
        frame.getPixels(argb, 0, width, 0, 0, width, height)
        val rgb = FloatArray(argb.size * 3)
        argb.forEachIndexed { i, p ->
            rgb[3 * i] = (p shr 16 and 255).toFloat()
            rgb[3 * i + 1] = (p shr 8 and 255).toFloat()
            rgb[3 * i + 2] = (p and 255).toFloat()
        }
        val filter = WeightedPatchFilter(rgb, previous, frame, width, height, dx, dy, 1f, 1000f, 20000f)
        if (width - dx > 0) processor.applyFunction(filter, 0, 0, width - dx, height)
        for (i in argb.indices) {
            argb[i] = (0xff shl 24) or (rgb[3 * i].toInt().coerceIn(0, 255) shl 16) or
                (rgb[3 * i + 1].toInt().coerceIn(0, 255) shl 8) or rgb[3 * i + 2].toInt().coerceIn(0, 255)
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
    }
}
