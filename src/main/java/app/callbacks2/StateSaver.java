/*
 * Builds a Bundle of saved state. Kind 0 delegates to HostActivity.createSavedState. Any other
 * kind treats state as a handle with three maps. It passes each flow's current value from handle.D
 * to handle.b, and likewise each nested provider's saved Bundle from handle.B. It then turns the
 * map handle.y into key-value pairs for b4.d. Flows are handed over first and nested providers
 * after them, and y is read only after both loops.
 */
package app.callbacks2;

import android.os.Bundle;

import androidx.lifecycle.v0_2;

import collections.MapUtils;

import com.google.android.gms.internal.measurement.b4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import flow.MutableStateFlow;
import flow.ValueFlow;

import savedstate.StateProvider;

import tuple.Pair;

public final class StateSaver implements StateProvider {
	  public final int kind;
	  public final Object state;

	  public StateSaver(Object object, int i) {
	    this.kind = i;
	    this.state = object;
	  }

	  @Override
	  public final Bundle saveState() {
	    switch (kind) {
	      case 0:
	        return HostActivity.createSavedState((HostActivity) state);
	      default:
	        final v0_2 handle = (v0_2) state;
	        for (final Map.Entry entry :
	            (Set<Map.Entry>) MapUtils.copyOf((LinkedHashMap) handle.D).entrySet()) {
	          handle
	              .b(
	                  (String) entry.getKey(),
	                  ((MutableStateFlow) (ValueFlow) entry.getValue()).getValue());
	        }
	        for (final Map.Entry entry2 :
	            (Set<Map.Entry>) MapUtils.copyOf((LinkedHashMap) handle.B).entrySet()) {
	          handle
	              .b(
	                  (String) entry2.getKey(),
	                  ((StateProvider) entry2.getValue())
	                      .saveState());
	        }
	        final LinkedHashMap values = (LinkedHashMap) handle.y;
	        final Pair[] array;
	        // An empty map gives an empty array; otherwise each entry becomes one pair, in the
	        // LinkedHashMap's insertion order.
	        if (values.isEmpty()) {
	          array = new Pair[0];
	        } else {
	          final ArrayList list = new ArrayList(
	              values.size());
	          for (final Map.Entry entry3 : (Set<Map.Entry>) values.entrySet()) {
	            String s = (String) entry3.getKey();
	            final Object value = entry3.getValue();
	            list.add(new Pair(s, value));
	          }
	          array = (Pair[]) list.toArray(new Pair[0]);
	        }
	        // Arrays.copyOf with the full length hands b4.d a new array holding the same pairs.
	        return b4.d(
	            Arrays.copyOf(
	                array,
	                array.length));
	    }
	  }
	}
