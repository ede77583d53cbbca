package app.callbacks2;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that exposes a {@link BackPressedDispatcher}.
 */
public interface BackPressedOwner extends LifecycleOwner {

	/**
	 * Returns the dispatcher that routes back presses for this owner.
	 */
	BackPressedDispatcher getOnBackPressedDispatcher();
}
