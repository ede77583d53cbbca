/*
 * Lifecycle observer whose kind picks the behaviour: kind 0 cancels pending input events on the
 * activity's window when it stops, and any other kind forwards every event to
 * HostActivity.onLifecycleEvent.
 */
package app.callbacks2;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatcher implements LifecycleEventObserver {
	  public final int kind;
	  public final HostActivity activity;

	  public LifecycleDispatcher(HostActivity host, int id) {
	    this.kind = id;
	    this.activity = host;
	  }

	  @Override
	  public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
	    switch (kind) {
	      case 0:
	        if (event == Lifecycle.Event.ON_STOP) {
	          final Window window = activity.getWindow();
	          if (window != null) {
	            final View decorView =
	                window.peekDecorView();
	            if (decorView != null) {
	              decorView.cancelPendingInputEvents();
	            }
	          }
	        }
	        break;
	      default:
	        HostActivity.onLifecycleEvent(
	            activity,
	            lifecycleOwner,
	            event);
	    }
	  }
	}
