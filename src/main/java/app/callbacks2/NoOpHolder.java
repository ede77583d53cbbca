/*
 * Stateless CameraAction whose single shared INSTANCE callers use instead of creating new ones.
 */
package app.callbacks2;

import action.CameraAction;

public final class NoOpHolder extends CameraAction {

	  /** Shared instance. */
	  public static final NoOpHolder INSTANCE = new NoOpHolder();
}
