/*
 * Uses one untyped target field for whichever role the chosen constructor sets up. That role is
 * one of: forwarding shown, dismissed and error callbacks to a wrapped AffordanceCallback;
 * collecting strings into a list and handing them out as an array; tracking an identity set with
 * first-added and last-removed notifications; or returning a non-null annotations or receiver-type
 * value. Each instance method casts target to the type its role expects, so calling one role's
 * method on an object built for another fails at the cast. Null arguments and null results are
 * reported through the two static helpers as formatted exceptions.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import w4.n1_2;
import w4.p1_2;
import w4.u0_2;
import w4.w1_2;

public abstract class CallbackHolder implements AffordanceCallback, fb.a_2, oc.d_2, w1_2, wb.l {

    /**
     * Type 1 reports a null result from getAnnotations as an IllegalStateException with two format
     * arguments. Any other value reports a null constructor argument as an
     * IllegalArgumentException with three. It never returns normally.
     */
    public static void throwNotNullFailure(int type) {
        String message = type != 1
                ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";

        Object[] sb = new Object[type != 1 ? 3 : 2];
        if (type != 1) {
            sb[0] = "annotations";
        } else {
            sb[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (type != 1) {
            sb[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            sb[1] = "getAnnotations";
        }
        if (type != 1) {
            sb[2] = "<init>";
        }

        String formatted = String.format(message, sb);
        if (type != 1) {
            throw new IllegalArgumentException(formatted);
        } else {
            throw new IllegalStateException(formatted);
        }
    }

    /**
     * Always throws; callers use it as a guard.
     */
    public static void throwNotNullReceiverFailure(int type) {
        String message = type == 1 || type == 2
                // 1: getType returned null
                // 2: getOriginal returned null
                ? "@NotNull method %s.%s must not return null"
                // otherwise: a null constructor argument
                : "Argument for @NotNull parameter '%s' of %s.%s must not be null";

        // The array length matches the placeholders in the chosen message: two for the return
        // message and three for the argument message.
        Object[] sb = new Object[type == 1 || type == 2 ? 2 : 3];

        if (type == 1 || type == 2) {
            sb[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        } else {
            sb[0] = "receiverType";
        }
        if (type == 1) {
            sb[1] = "getType";
        } else if (type == 2) {
            sb[1] = "getOriginal";
        } else {
            sb[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        if (type != 1 && type != 2) {
            sb[2] = "<init>";
        }

        String formatted = String.format(message, sb);
        if (type != 1 && type != 2) {
            throw new IllegalArgumentException(formatted);
        } else {
            throw new IllegalStateException(formatted);
        }
    }

    /**
     * The constructor fixes the runtime type of this object, and every instance method casts it to
     * the type that method expects.
     */
    public Object target;

    public CallbackHolder(AffordanceCallback target) {
        this.target = target;
    }

    public CallbackHolder() {
    }

    public CallbackHolder(p1_2 measurement) {
        // checkNotNull throws on null and otherwise returns its argument, so target is never null
        // on this path.
        this.target = Preconditions.checkNotNull(measurement);
    }

    public CallbackHolder(fb.h_2 receiverType) {
        // A null argument throws before target is assigned, so a holder is never built here with a
        // null target.
        if (receiverType == null)
            throwNotNullFailure(0);
        this.target = receiverType;
    }

    public CallbackHolder(uc.w_2 receiverType) {
        if (receiverType == null)
            throwNotNullReceiverFailure(0);

        this.target = receiverType;
    }

    /**
     * Type 6 gives the ArrayList that M and h use. Any other value, for example 0, gives an
     * identity-based set for updateTrackedItem, where two equal but distinct objects count as
     * separate items.
     */
    public CallbackHolder(int type) {
        switch (type) {
            case 6:
                this.target = new ArrayList();
                break;
            default:
                this.target = Collections.newSetFromMap(new IdentityHashMap<>());
                break;
        }
    }

    public abstract void onFirstItemAdded();

    public abstract void onItemsReady(String[] arr);

    public abstract void onLastItemRemoved();

    public abstract String getTag();

    @Override
    public void L(ic.f_2 value) {
    }

    @Override
    public void M(Object item) {
        // Non-string items are ignored. This works only when the int constructor was given 6.
        if (item instanceof String) {
            ((ArrayList) this.target).add((String) item);
        }
    }

    @Override
    public n4.i_2 O() {
        throw null;
    }

    @Override
    public Context f0() {
        throw null;
    }

    @Override
    public wb.k_2 g0(dc.b_2 response) {
        return null;
    }

    @Override
    public fb.h_2 getAnnotations() {
        fb.h_2 annotations = (fb.h_2) this.target;
        if (annotations == null) {
            throwNotNullFailure(1);
        }

        return annotations;
    }

    @Override
    public uc.w_2 getType() {
        uc.w_2 t = (uc.w_2) this.target;
        if (t == null) {
            throwNotNullReceiverFailure(1);
        }

        return t;
    }

    @Override
    public void h() {
        // The list is never cleared, so each call reports every string collected so far.
        onItemsReady((String[]) ((ArrayList) this.target).toArray(new String[0]));
    }

    @Override
    public u0_2 o() {
        throw null;
    }

    @Override
    public void onDismissed(Bundle state) {
        ((AffordanceCallback) this.target).onDismissed(state);
    }

    @Override
    public void onError(Bundle state) {
        ((AffordanceCallback) this.target).onError(state);
    }

    @Override
    public Clock p0() {
        throw null;
    }

    @Override
    public void v(dc.b_2 bundle, dc.f_2 response) {
    }

    @Override
    public void onShown(Bundle metrics) {
        ((AffordanceCallback) this.target).onShown(metrics);
    }

    @Override
    public n1_2 x() {
        throw null;
    }

    public abstract void onStateChanged(n3.g_2 pyramidSet);

    public void unbindSession() {
        // Needs target to be the p1_2 from the measurement constructor. Its F value is passed to
        // p1_2.h before F0 is called on it.
        n1_2 status = ((p1_2) this.target).F;
        p1_2.h(status);
        status.F0();
    }

    /**
     * Adds or removes a tracked item; notifies when the first item is added
     * or the last one is removed.
     */
    public void updateTrackedItem(Object bundle, boolean shouldTrack) {
        final Set target = ((Set) this.target);
        // The size is read before the change, so both checks use the earlier count. An add when
        // the count was 0 fires onFirstItemAdded. A successful remove when the count was 1 fires
        // onLastItemRemoved. Removing an absent item returns false and notifies nothing.
        final int size = target.size();
        if (shouldTrack) {
            target.add(bundle);
            if (size == 0) {
                onFirstItemAdded();
            }
        } else if (target.remove(bundle) && size == 1) {
            onLastItemRemoved();
        }
    }
}
