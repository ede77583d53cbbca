package app.camera.bridge;

/**
 * A filter that ImageRowProcessor runs over bands of rows in parallel: allocateBuffers gives it one
 * buffer per band first; filterRow then handles the band (x, y, width, height) with its buffer
 * index; denoisePixels does the same for pixels handed in a buffer.
 */
public interface PatchFilter {
    void allocateBuffers(int count);

    void filterRow(ImageRowProcessor imageUtils, int bufferIndex, int x, int y, int width, int height);

    void denoisePixels(ImageRowProcessor imageUtils, int bufferIndex, int[] buffer, int xs, int ys, int xe, int ye);
}
