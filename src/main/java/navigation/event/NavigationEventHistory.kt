package navigation.event

import com.google.android.gms.internal.play_billing.f2_2
import info.NavigationEventInfo

/**
 * A data structure to hold information about currently handled batch of navigation entries.
 *
 * @property mergedHistory The *merged* list of navigation entries.
 * @property currentIndex The index of the *currently pinned* entry inside
 *   the [mergedHistory], or `-1` if it is empty.
 */
public class NavigationEventHistory(
  val mergedHistory: List<NavigationEventInfo> = emptyList(),
  val currentIndex: Int = -1,
) {
  /**
   * An empty history must use -1, and a non-empty one needs an index inside the list: with 3
   * entries only 0..2 pass, and an empty list with index 0 throws.
   */
  init {
    // If history is not empty, i.e. [mergedHistory.isNotEmpty] or [currentIndex != -1]...
    if (mergedHistory.isNotEmpty() || currentIndex != -1) {
      val mergedHistorySize = mergedHistory.size
      // ... it must be within the [mergedHistory] size bounds.
      require(mergedHistory.isNotEmpty() && currentIndex in 0..<mergedHistorySize) {
        "Invalid 'NavigationEventHistory' state:  " +
          "'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). " +
          "Received: currentIndex = '$currentIndex', bounds = '${f2_2.t(mergedHistory)}'."
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact-class check means only a NavigationEventHistory can compare equal.
    if (other?.javaClass != NavigationEventHistory::class.java) return false

    other as NavigationEventHistory

    if (currentIndex != other.currentIndex) return false
    if (mergedHistory != other.mergedHistory) return false

    return true
  }

  override fun hashCode(): Int {
    // Mixes both fields that equals compares, so equal histories share a hash.
    var result = currentIndex
    result = 31 * result + mergedHistory.hashCode()
    return result
  }

  override fun toString(): String {
    return "NavigationEventHistory(" + "currentIndex=$currentIndex, mergedHistory=$mergedHistory)"
  }
}
