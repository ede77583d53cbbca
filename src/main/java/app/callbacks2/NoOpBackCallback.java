/*
 * Back-event callback that accepts and ignores every result.
 */
package app.callbacks2;

import navigation.event.BackEventCallback;

public final class NoOpBackCallback extends BackEventCallback {

	  @Override
	  public final void onResult(boolean value) {
	    // Intentionally empty.
	  }
	}
