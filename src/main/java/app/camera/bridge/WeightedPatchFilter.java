/*
 * Denoises a float RGB image in place by blending each pixel toward the matching pixel of
 * sourceBitmap shifted by (offsetX, offsetY). The blend weight depends on how closely sparse 5x5
 * samples of targetBitmap around the pixel match the shifted samples in sourceBitmap. Pixels whose
 * distance exceeds threshold keep their colour. allocateBuffers must run before filterRow or
 * denoisePixels, which read rows through per-buffer-index caches.
 */
package app.camera.bridge;

import android.graphics.Bitmap;

public final class WeightedPatchFilter implements PatchFilter {
    public final int width;
    public final int height;
    public final Bitmap sourceBitmap;
    public final Bitmap targetBitmap;
    public final float smoothing;
    public final float strength;
    public final float threshold;
    /**
     * The output image, and also the input when no packed buffer is given: pixel (x, y) sits at (y
     * * width + x) * 3 as red, green, blue.
     */
    public final float[] pixels;
    public final int offsetX;
    public final int offsetY;
    /**
     * Row caches over sourceBitmap, one per buffer index and read at the shifted row; rightRows
     * caches targetBitmap at the unshifted row.
     */
    public CachedBitmap[] leftRows;

    public CachedBitmap[] rightRows;

    public WeightedPatchFilter(float[] i_fpixels,
                        Bitmap sourceBitmap,
                        Bitmap targetBitmap,
                        int i_dx,
                        int i_dy,
                        int offsetX,
                        int offsetY,
                        float amount,
                        float smoothing,
                        float threshold) {
        this.pixels = i_fpixels;
        this.sourceBitmap = sourceBitmap;
        this.targetBitmap = targetBitmap;
        this.width = i_dx;
        this.height = i_dy;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.strength = amount;
        this.smoothing = smoothing;
        this.threshold = threshold;
    }

    @Override
    public final void allocateBuffers(int i_count) {
        this.leftRows = new CachedBitmap[i_count];
        this.rightRows = new CachedBitmap[i_count];
        for (int i=0; i<i_count; i++){
            this.leftRows[i] = new CachedBitmap(sourceBitmap);
            this.rightRows[i] = new CachedBitmap(targetBitmap);
        }
    }

    @Override
    public final void filterRow(ImageRowProcessor i_imageUtils, int i_bufferIndex, int i_x, int i_y, int i_width, int i_height) {
        this.denoisePixels(i_imageUtils, i_bufferIndex, null, i_x, i_y, i_width, i_height);
    }

    @Override
    public final void denoisePixels(ImageRowProcessor i_imageUtils, int i_bufferIndex, int[] buffer, int xs, int ys, int xe, int ye) {
        float amount = this.strength;
        // The blend weights below add up to amount + 1, so dividing by fs keeps the result a
        // weighted average.
        float fs = amount + 1.0F;
        // Read position in buffer. It advances once per pixel in both filtered and copied rows, so
        // it stays in step with the region.
        int it = 0;

        for (int y = ys; y < ys + ye; ++y) {
            final int w = this.width;
            // Index of row y's first pixel in pixels. For example, width 100, y 2 and xs 10 give
            // (200 + 10) * 3 = 630.
            int x = (y * w + xs) * 3;
            int ly = this.offsetY + y;
            if (ly >= 0) {
                final int h = this.height;
                // Only rows whose shifted row ly lies within 0..height-1 are filtered; other rows
                // fall through to the copy below.
                if (ly < h) {
                    final int ln = y + 2;
                    final int lastRow = h - 1;
                    // Requests row y + 2, clamped to the last row, because the patch reads down to
                    // two rows below the centre.
                    this.rightRows[i_bufferIndex].ensureRow(Math.min(ln, lastRow));
                    CachedBitmap rightCache = this.rightRows[i_bufferIndex];
                    // Both caches are indexed relative to their firstRow with row length width; rr
                    // is the target row and nr the shifted source row.
                    int rr = y - rightCache.firstRow;
                    int[] irpix = rightCache.pixels;
                    final int np2 = ly + 2;
                    this.leftRows[i_bufferIndex].ensureRow(Math.min(np2, lastRow));
                    CachedBitmap leftCache = this.leftRows[i_bufferIndex];
                    final int nr = ly - leftCache.firstRow;
                    int[] ilpix = leftCache.pixels;

                    for (int lx = xs; lx < xs + xe; ++lx) {
                        float r;
                        float g;
                        float b;
                        if (buffer != null) {
                            int dpix = buffer[it];
                            // Unpacks red, green and blue from bits 16-23, 8-15 and 0-7; the top
                            // byte is ignored.
                            r = (float)(dpix >> 16 & 255);
                            b = (float)(dpix & 255);
                            it++;
                            g = (float)(dpix >> 8 & 255);
                        } else {
                            r = pixels[x];
                            g = pixels[x + 1];
                            b = pixels[x + 2];
                        }

                        // matching pixel in the shifted source image
                        final int sx = lx + this.offsetX;
                        // Pixels whose shifted column falls outside 0..width-1 keep their current
                        // colour.
                        if (sx >= 0 && sx < w) {
                            int spix = ilpix[nr * w + sx];
                            float rl = (float)(spix >> 16 & 255);
                            float gl = (float)(spix >> 8 & 255);
                            float bl = (float)(spix & 255);

                            final int m1 = lx - 2;
                            final int p1 = lx + 2;
                            final int m2 = sx - 2;
                            final int p2 = sx + 2;
                            float psd;
                            // The patch is used only when every sampled pixel lies inside both
                            // images. Otherwise the distance compares the current colour with the
                            // source pixel.
                            if (m1 >= 0 && p1 < w && y - 2 >= 0 && ln < h && m2 >= 0 && p2 < w && ly - 2 >= 0 && np2 < h) {
                                // mean squared distance over the four corners and the centre of a 5x5 patch
                                psd = 0.0F;

                                // top-left
                                final int o = (rr - 2) * w;
                                final int so = (nr - 2) * w;
                                int px = irpix[o + m1];
                                int rpx = ilpix[so + m2];
                                float dr = (float)(px >> 16 & 255) - (rpx >> 16 & 255);
                                float dg = (float)(px >> 8 & 255) - (rpx >> 8 & 255);
                                float db = (float)(px & 255) - (rpx & 255);
                                psd += dr * dr + dg * dg + db * db;

                                // top-right
                                px = irpix[o + p1];
                                rpx = ilpix[so + p2];
                                dr = (float)(px >> 16 & 255) - (rpx >> 16 & 255);
                                dg = (float)(px >> 8 & 255) - (rpx >> 8 & 255);
                                db = (float)(px & 255) - (rpx & 255);
                                psd += dr * dr + dg * dg + db * db;

                                // center
                                px = irpix[rr * w + lx];
                                dr = (px >> 16 & 255) - rl;
                                dg = (px >> 8 & 255) - gl;
                                db = (px & 255) - bl;
                                psd += dr * dr + dg * dg + db * db;

                                //bottom-left
                                final int ob = (rr + 2) * w;
                                final int sob = (nr + 2) * w;
                                px = irpix[ob + m1];
                                rpx = ilpix[sob + m2];
                                dr = (float) (px >> 16 & 255) - (rpx >> 16 & 255);
                                dg = (float) (px >> 8 & 255) - (rpx >> 8 & 255);
                                db = (float) (px & 255) - (rpx & 255);
                                psd += dr * dr + dg * dg + db * db;

                                // bottom-right
                                px = irpix[ob + p1];
                                rpx = ilpix[sob + p2];
                                dr = (float) (px >> 16 & 255) - (rpx >> 16 & 255);
                                dg = (float) (px >> 8 & 255) - (rpx >> 8 & 255);
                                db = (float) (px & 255) - (rpx & 255);
                                psd += dr * dr + dg * dg + db * db;

                                psd = psd / 5.0F;
                            } else {
                                float dr = r - rl;
                                float dg = g - gl;
                                float db = b - bl;
                                psd = dr * dr + dg * dg + db * db;
                            }

                            if (!(psd > this.threshold)) {
                                // For positive smoothing, v rises from 0 toward 1 as psd grows,
                                // moving weight from the source pixel back to the current colour.
                                // With amount 1, smoothing 100, psd 100, r 200 and rl 100, v is
                                // 0.5, so r = (200 + 50 + 100) / 2 = 175.
                                final float v = psd / (this.smoothing + psd);
                                final float re = 1.0F - v;
                                r = (amount * r + (rl * re + v * r)) / fs;
                                g = (amount * g + (gl * re + v * g)) / fs;
                                b = (b * amount + (re * bl + v * b)) / fs;
                            }
                        }

                        // The colour is written back even when unchanged, so buffer input always
                        // ends up in pixels for filtered rows.
                        pixels[x] = r;
                        pixels[x + 1] = g;
                        pixels[x + 2] = b;
                        x += 3;
                    }
                    // Skips the copy below, which handles only rows outside the shifted range.
                    continue;
                }
            }
            // Rows outside the range are copied unfiltered from buffer; without a buffer they are
            // left untouched.
            if (buffer != null) {
                for (int lx = xs; lx < xs + xe; ++lx) {
                    int dpix = buffer[it++];
                    pixels[x] = (float) (dpix >> 16 & 255);
                    pixels[x + 1] = (float) (dpix >> 8 & 255);
                    pixels[x + 2] = (float) (dpix & 255);
                    x += 3;
                }
            }
        }

    }
}
