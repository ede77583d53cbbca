package navigation.event

import state.FocusSliderKt

/** Navigation state while a navigation is in progress. */
public class InProgressNavigationEvent(
  /** The latest [NavigationEvent] of the navigation in progress. */
  public val latestEvent: NavigationEvent,
) : FocusSliderKt() {
  /**
   * Equality rests only on latestEvent and the exact class.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != InProgressNavigationEvent::class.java) return false

    other as InProgressNavigationEvent

    if (latestEvent != other.latestEvent) return false

    return true
  }

  override fun hashCode(): Int {
    // Derived only from latestEvent, so equal events keep equal hashes.
    return latestEvent.hashCode() - 31
  }

  override fun toString(): String =
    "InProgress(" + "latestEvent=$latestEvent, direction=-1)"
}
