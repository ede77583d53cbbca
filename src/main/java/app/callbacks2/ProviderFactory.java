/*
 * Creates an object on each invoke, chosen by kind. Kind 0 registers a new NavigationInputHandler
 * with the owner's navigation event dispatcher and returns it. Any other kind returns a new
 * BackPressedDispatcher.
 */
package app.callbacks2;

import functions.VoidAction;

import navigation.event.NavigationInputHandler;

public final class ProviderFactory implements VoidAction {
	  public final int kind;
	  public final CaptureState owner;

	  public ProviderFactory(CaptureState owner, int id) {
	    this.kind = id;
	    this.owner = owner;
	  }

	  @Override
	  public final Object invoke() {
	    switch (kind) {
	      case 0:
	        {
	          final NavigationInputHandler inputHandler = new NavigationInputHandler();
	          // Every call registers another handler, so repeated invokes add further inputs to
	          // the dispatcher.
	          owner.getNavigationEventDispatcher()
	              .addInput(inputHandler);
	          return inputHandler;
	        }
	      default:
	        return new BackPressedDispatcher(
	            new androidx.compose.material.ripple.a_2(owner, 9));
	    }
	  }
	}
