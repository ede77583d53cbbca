/*
 * Decodes a byte array into a bitmap when called, with optional mutability and down-scaling.
 */
package app.camera.bridge;

import android.graphics.BitmapFactory;

import java.util.concurrent.Callable;

public final class BitmapDecoder implements Callable {

  public final boolean mutableFlag;
  public final int density;
  public final byte[] data;

  public BitmapDecoder(final ImageProcessor owner, final boolean mutable, final int density, final byte[] data) {
    mutableFlag = mutable;
    this.density = density;
    this.data = data;
  }

  @Override
  public Object call() {
	final var options = new BitmapFactory.Options();
	options.inMutable = mutableFlag;

	final int density = this.density;
	// A density above 1 shrinks the result by that factor: density 4 turns a 4000 by 3000 image
	// into about 1000 by 750, while 0 or 1 decodes at full size.
	if(density > 1) {
	  options.inDensity = density;
	  options.inTargetDensity = 1;
	}

	final byte[] data = this.data;
	// BitmapFactory returns null when the bytes cannot be decoded.
	return BitmapFactory.decodeByteArray(data, 0, data.length, options);
  }
}
