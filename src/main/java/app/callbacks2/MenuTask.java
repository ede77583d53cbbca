/*
 * Runnable that invalidates the host activity's menu for kind 0 and runs
 * HostActivity.performDeferredAction on it for any other kind.
 */
package app.callbacks2;

public final class MenuTask implements Runnable {
	  public final int kind;
	  public final HostActivity activity;

	  public MenuTask(HostActivity mainActivity, int id) {
	    this.kind = id;
	    this.activity = mainActivity;
	  }

	  @Override
	  public final void run() {
	    switch (kind) {
	      case 0:
	        activity.invalidateMenu();
	        break;
	      default:
	        HostActivity.performDeferredAction(activity);
	    }
	  }
	}
