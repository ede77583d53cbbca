/*
 * Links one callback to a change listener, an active flag and the CallbackBinding group it belongs
 * to, and the constructor used sets kind, which decides what fire() calls. unregister removes the
 * registration from its group and from both of the controller's callback lists. Before that, it
 * fires the callback if this registration is the controller's current one with journalMode -1,
 * then clears that state. Both unregister and setActive end by having the controller recompute
 * enabled states, and setActive does so only on a real change.
 */
package app.callbacks2;

import callbacks.ChangeListener;

import collections.DequeList;

import com.google.android.gms.internal.ads.d20;

import navigation.event.CallbackBinding;
import navigation.event.NavigationEventController;

public final class Registration {
	  public final int kind;
	  public final Object source;
	  public ChangeListener listener;
	  public boolean active;
	  public CallbackBinding group;

	  public Registration(BackCallbackSource onEnabledChangedCallback, EnabledChangeListener onEnabledListener) {
		    this.kind = 0;
		    // The first kind starts with the source's current enabled flag, while the second kind
		    // always starts inactive.
		    boolean enabled = onEnabledChangedCallback.enabled;
		    this.listener = onEnabledListener;
		    this.active = enabled;
		    this.source = onEnabledChangedCallback;
		  }

	  public Registration(d20 callback, ChangeListener listener) {
	    this.kind = 1;
	    this.source = callback;
	    this.listener = listener;
	    this.active = false;
	  }
	  public final void fire() {
	    switch (kind) {
	      case 0:
	        ((BackCallbackSource) source).handle();
	        return;
	      default:
	        ((d20) source).b();
	    }
	  }
	  public final void unregister() {
	      final CallbackBinding group = this.group;
	      if (group != null) {
	        // Cleanup runs only if this object was in the group's list, and clearing group at the
	        // end makes a second unregister call do nothing.
	        if (group.callbacks.remove(this)) {
	          final NavigationEventController controller = group.controller;
	          controller.getClass();
	          // Only when this registration is the controller's current one are queryExecutor,
	          // journalMode and transactionExecutor reset, so other registrations leave that state
	          // untouched.
	          if (this.equals((Registration) controller.queryExecutor)) {
	            if (controller.journalMode == -1) {
	              fire();
	            }
	            controller.queryExecutor = null;
	            controller.journalMode = 0;
	            controller.transactionExecutor = null;
	          }
	          ((DequeList) controller.primaryCallbacks).remove(this);
	          ((DequeList) controller.secondaryCallbacks).remove(this);
	          this.group = null;
	          // Runs after both lists are updated, so the recomputation no longer sees this
	          // registration.
	          controller.updateEnabledStates();
	        }
	      }
	    }
	  public final void setActive(boolean active) {
	    // Setting the same value again does nothing, and without a group or controller only the
	    // flag changes.
	    if (this.active != active) {
	      this.active = active;
	      final CallbackBinding group = this.group;
	      if (group != null) {
	        final NavigationEventController controller = group.controller;
	        if (controller != null) controller.updateEnabledStates();
	      }
	    }
	  }
	}
