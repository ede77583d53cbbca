/*
 * Compares the alpha channel of leftBitmap with rightBitmap shifted by (offsetX, offsetY),
 * sampling both on a grid spaced stride pixels apart. For each sampled left pixel, filterRow
 * checks its alpha against a 3x3 neighbourhood of right-image pixels around the shifted position
 * and adds the result into nine slots, one per neighbour direction. In flipped mode a slot counts
 * alpha mismatches; otherwise it sums squared alpha differences. allocateBuffers must run first,
 * and it gives each buffer index its own caches and scores.
 */
package app.camera.bridge;

import android.graphics.Bitmap;

public final class PatchScorer implements PatchFilter {
   /**
    * Row caches over leftBitmap, one per buffer index, created by allocateBuffers; filterRow reads
    * only the centre row stride*y from them.
    */
   public CachedBitmap[] leftRows;
   /**
    * Selects the scoring mode in filterRow: true counts alpha mismatches, false sums squared alpha
    * differences.
    */
   public final boolean flipped;
   public final Bitmap leftBitmap;
   public final Bitmap rightBitmap;
   /**
    * Added to the left-image column to get the centre column of the right-image neighbourhood;
    * offsetY does the same for rows.
    */
   public final int offsetX;
   public final int offsetY;
   /**
    * Spacing of both the sampling grid and the neighbourhood: grid coordinate x maps to pixel
    * stride*x, and neighbours sit stride pixels from the centre.
    */
   public final int stride;
   /**
    * Nine scores per buffer index, ordered top-left, top, top-right, left, centre, right,
    * bottom-left, bottom, bottom-right; null until allocateBuffers, with each inner array created
    * on first use in filterRow.
    */
   public int[][] neighborCounts = null;
   /**
    * Row caches over rightBitmap, one per buffer index, into which filterRow loads the three rows
    * of each neighbourhood.
    */
   public CachedBitmap[] rightRows;

   public PatchScorer(boolean flipped,
               Bitmap leftBitmap,
               Bitmap rightBitmap,
               int offsetX,
               int offsetY,
               int stride) {
      this.flipped = flipped;
      this.leftBitmap = leftBitmap;
      this.rightBitmap = rightBitmap;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.stride = stride;
   }

   @Override
   public final void allocateBuffers(int i_count) {
      neighborCounts = new int[i_count][];
      leftRows= new CachedBitmap[i_count];
      rightRows= new CachedBitmap[i_count];
      for (int i=0; i<i_count; i++){
         leftRows[i] = new CachedBitmap(leftBitmap);
         rightRows[i] = new CachedBitmap(rightBitmap);
      }
   }

   @Override
   public final void filterRow(ImageRowProcessor imageUtils, int i_bufferIndex, int i_x, int i_y, int i_width, int i_height) {
      // New int arrays start at zero, so the first call for an index counts from zero.
      if (this.neighborCounts[i_bufferIndex] == null) {
         this.neighborCounts[i_bufferIndex] = new int[9];
      }

      int _widthLeft = leftBitmap.getWidth();
      int _widthRight = rightBitmap.getWidth();
      int _heightRight = rightBitmap.getHeight();
      final int _rowStride=this.stride;
      if (flipped) {
         // count the 3x3 neighbours in the right image whose alpha differs from the left pixel
         int _yEnd = i_y + i_height;
         int _y = i_y;
         // keep the neighbourhood inside the right image
         while (_y * _rowStride + offsetY < _rowStride) {
            _y++;
         }
         // Lower the end until the bottom neighbour row y_ro + stride is at most heightRight - 1.
         // With heightRight 100, stride 2 and offsetY 0, the last grid row becomes 48, with centre
         // 96 and bottom 98. If the two clamps cross, the row loop does nothing.
         while ((_yEnd - 1) * _rowStride + offsetY >= _heightRight - _rowStride) {
            _yEnd--;
         }
         for (; _y < _yEnd; _y++) {
            int yr = _rowStride * _y;
            int y_ro = yr + offsetY;
            this.leftRows[i_bufferIndex].ensureRow(yr);
            CachedBitmap leftCache = this.leftRows[i_bufferIndex];
            // Left rows are addressed relative to leftCache.firstRow, and each row is _widthLeft ints
            // long.
            int i_y0 = yr - leftCache.firstRow;
            int[] ilpix = leftCache.pixels;
            // The right cache must hold all three neighbourhood rows, from one stride above to one
            // stride below the shifted centre.
            this.rightRows[i_bufferIndex].ensureRows(y_ro - _rowStride, y_ro + _rowStride);
            CachedBitmap rightCache = this.rightRows[i_bufferIndex];
            // Centre row of the neighbourhood relative to rightCache.firstRow. The top and bottom rows
            // sit stride rows above and below it.
            int i_y1 = yr - rightCache.firstRow + offsetY;
            int[] irpix = rightCache.pixels;
            int x_limit = i_x+i_width;
            int _x = i_x;
            // The same clamps across columns keep x_r - stride at least 0 and x_r + stride at most
            // widthRight - 1.
            while(_x*_rowStride + offsetX<_rowStride){
               _x++;
            }
            while((x_limit - 1)*_rowStride + offsetX>=_widthRight - _rowStride){
               x_limit--;
            }
            for (; _x < x_limit; _x++) {
               int x_l = _rowStride * _x;
               int x_r = x_l + offsetX;
               // The >>> 24 shift keeps the top byte of the packed ARGB int, giving alpha as 0 to
               // 255.
               int leftAlpha = ilpix[i_y0 * _widthLeft + x_l] >>> 24;
               int top = (i_y1 - _rowStride) * _widthRight;
               int x_rl = x_r - _rowStride;
               // top-left
               int rightAlpha = irpix[x_rl + top] >>> 24;
               // A neighbour counts only when the alphas differ and neither is 127. Left 255
               // against right 0 counts, while any comparison involving 127 never does; the same
               // test repeats for the other eight slots.
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][0]++;
               }
               // top
               rightAlpha = irpix[top + x_r] >>> 24;
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][1]++;
               }
               // top-right
               int x_rh = x_r + _rowStride;
               rightAlpha = irpix[x_rh + top] >>> 24;
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][2]++;
               }
               // left
               int middle = i_y1 * _widthRight;
               rightAlpha = irpix[x_rl + middle] >>> 24;
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][3]++;
               }
               // center
               rightAlpha = irpix[middle + x_r] >>> 24;
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][4]++;
               }
               // right
               rightAlpha = irpix[x_rh + middle] >>> 24;
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][5]++;
               }
               // bottom-left
               int bottom = (i_y1 + _rowStride) * _widthRight;
               rightAlpha = irpix[x_rl + bottom] >>> 24;
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][6]++;
               }
               // bottom
               rightAlpha = irpix[bottom + x_r] >>> 24;
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][7]++;
               }
               // bottom-right
               rightAlpha = irpix[x_rh + bottom] >>> 24;
               if ((leftAlpha != rightAlpha) && (leftAlpha != 127) && (rightAlpha != 127)) {
                  this.neighborCounts[i_bufferIndex][8]++;
               }
            }
         }
      } else {
         // sum the squared alpha differences to the 3x3 neighbours in the right image
         int _yEnd = i_y + i_height;
         int _y = i_y;
         // keep the neighbourhood inside the right image
         while (_y * _rowStride + offsetY < _rowStride) {
            _y++;
         }
         while ((_yEnd - 1) * _rowStride + offsetY >= _heightRight - _rowStride) {
            _yEnd--;
         }
         for (; _y < _yEnd; _y++) {
            int yr = _rowStride * _y;
            int y_ro = yr + offsetY;
            this.leftRows[i_bufferIndex].ensureRow(yr);
            CachedBitmap leftCache = this.leftRows[i_bufferIndex];
            int i_y0 = yr - leftCache.firstRow;
            int[] ilpix = leftCache.pixels;
            this.rightRows[i_bufferIndex].ensureRows(y_ro - _rowStride, y_ro + _rowStride);
            CachedBitmap rightCache = this.rightRows[i_bufferIndex];
            int i_y1 = yr - rightCache.firstRow + offsetY;
            int[] irpix = rightCache.pixels;
            int _x =i_x;
            int x_limit = i_x+i_width;
            while(_x*_rowStride + offsetX<_rowStride){
               _x++;
            }
            while((x_limit - 1)*_rowStride + offsetX>=_widthRight - _rowStride){
               x_limit--;
            }
            for (; _x < x_limit; _x++) {
               int x_l = _rowStride * _x;
               int x_r = x_l + offsetX;
               // Here center holds the left pixel's alpha, the reference that each right neighbour
               // is compared with.
               int center = ilpix[i_y0 * _widthLeft + x_l] >>> 24;
               int top = (i_y1 - _rowStride) * _widthRight;
               int x_rl = x_r - _rowStride;
               // The scores variable refers to the index's own array, so the additions below land
               // in neighborCounts directly.
               int[] scores = this.neighborCounts[i_bufferIndex];
               // top-left
               int deltaAlpha = (irpix[x_rl + top] >>> 24) - center;
               // A slot stops growing once it reaches 2,000,000,000. One step adds at most 255
               // squared = 65,025, so a slot peaks at 2,000,065,024, below Integer.MAX_VALUE
               // 2,147,483,647, and cannot wrap negative.
               if (scores[0] < 2000000000) {
                  scores[0] = deltaAlpha * deltaAlpha + scores[0];
               }
               // top
               deltaAlpha = (irpix[top + x_r] >>> 24) - center;
               if (scores[1] < 2000000000) {
                  scores[1] = deltaAlpha * deltaAlpha + scores[1];
               }
               // top-right
               int x_rh = x_r + _rowStride;
               deltaAlpha = (irpix[top + x_rh] >>> 24) - center;
               if (scores[2] < 2000000000) {
                  scores[2] = deltaAlpha * deltaAlpha + scores[2];
               }
               // left
               int middle = i_y1 * _widthRight;
               deltaAlpha = (irpix[x_rl + middle] >>> 24) - center;
               if (scores[3] < 2000000000) {
                  scores[3] = deltaAlpha * deltaAlpha + scores[3];
               }
               // center
               deltaAlpha = (irpix[middle + x_r] >>> 24) - center;
               if (scores[4] < 2000000000) {
                  scores[4] = deltaAlpha * deltaAlpha + scores[4];
               }
               // right
               deltaAlpha = (irpix[x_rh + middle] >>> 24) - center;
               if (scores[5] < 2000000000) {
                  scores[5] = deltaAlpha * deltaAlpha + scores[5];
               }
               // bottom-left
               int bottom = (i_y1 + _rowStride) * _widthRight;
               deltaAlpha = (irpix[x_rl + bottom] >>> 24) - center;
               if (scores[6] < 2000000000) {
                  scores[6] = deltaAlpha * deltaAlpha + scores[6];
               }
               // bottom
               deltaAlpha = (irpix[bottom + x_r] >>> 24) - center;
               if (scores[7] < 2000000000) {
                  scores[7] = deltaAlpha * deltaAlpha + scores[7];
               }
               // bottom-right
               deltaAlpha = (irpix[x_rh + bottom] >>> 24) - center;
               if (scores[8] < 2000000000) {
                  scores[8] = deltaAlpha * deltaAlpha + scores[8];
               }
            }
         }
      }
   }

   @Override
   public final void denoisePixels(ImageRowProcessor imageUtils, int i_bufferIndex, int[] buffer, int xs, int ys, int xe, int ye) {
      throw new RuntimeException("not implemented");
   }
}
