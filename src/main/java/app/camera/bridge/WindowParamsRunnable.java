/*
 * Applies stored window layout parameters to the main activity's window when run, and both kind
 * branches do the same thing.
 */
package app.camera.bridge;

import android.view.WindowManager;

import com.renvivo.camera.manual.MainActivity;

public final class WindowParamsRunnable implements Runnable {
	public final int kind;
  public final MainActivity activity;
  public final WindowManager.LayoutParams params;

	public WindowParamsRunnable(final MainActivity activity, final WindowManager.LayoutParams params, final int i) {
		this.kind = i;
    this.activity = activity;
		this.params = params;
    }

	@Override
	public void run() {
		switch(kind) {
      default: {

        // The params object itself is held, so any change made to it before run executes is
        // included.
        this.activity.getWindow().setAttributes(params);
        return;
      }

			case 0: {

				this.activity.getWindow().setAttributes(params);
				return;
			}
		}
    }
}
