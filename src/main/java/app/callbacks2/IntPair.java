/*
 * Immutable pair of ints set once by the constructor as first and second.
 */
package app.callbacks2;

import functions.LazyListBuilder;

public final class IntPair {
	  public final int first;
	  public final int second;

	  public IntPair(int explicitGroupsComputed, int innerStateCount, LazyListBuilder marker) {
	    this.first = explicitGroupsComputed;
	    this.second = innerStateCount;
	  }
	}
