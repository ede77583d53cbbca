/*
 * Runs the update callback of the owning camera parameters when executed, and every kind value
 * takes this same action.
 */
package app.camera.bridge;

public final class ServiceRunnable implements Runnable {
  public final int kind;
  public final CameraParameters owner;

	public ServiceRunnable(final CameraParameters owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
    }

	@Override
	public void run() {
        switch(kind) {
			case 0:
				owner.callback.update();
				return;
			default:
        	owner.callback.update();
			}
    }
}
