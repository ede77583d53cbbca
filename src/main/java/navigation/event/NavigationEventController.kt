/*
 * Tracks which registered navigation callbacks are enabled and pushes that state to listener
 * inputs grouped by priority, while publishing a navigation history through a read-only StateFlow.
 * Inputs join through addInput, which binds each to a dispatcher and hands it its group's current
 * flag at once. updateEnabledStates recomputes the flags from the callback queues, notifies only
 * groups whose flag changed, caches the new flags, then rebuilds the history from the callback
 * that takes precedence. Within this class only updateEnabledStates refreshes the flags and
 * history, so it must run after callbacks change.
 */
package navigation.event

import callback.NavigationEventCallback
import info.NavigationEventInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NavigationEventController {

  /** The current transition state, starting at [IdleNavigationEvent]. */
  private val transitionState = MutableStateFlow(IdleNavigationEvent)

  /**
   * Starts as an empty history with currentIndex -1.
   */
  private val historyFlow = MutableStateFlow(NavigationEventHistory())

  /**
   * The current, read-only [state flow][StateFlow] that is backed by
   * [NavigationEventController.historyFlow].
   * @see [NavigationEventHistory]
   */
  val historyStateFlow: StateFlow<NavigationEventHistory> = historyFlow.asStateFlow()

  /** Registered primary (direct) callbacks, searched first for an enabled callback. */
  private val primaryCallbacks = ArrayDeque<NavigationEventCallback>()

  /** Registered secondary (fallback) callbacks. */
  private val secondaryCallbacks = ArrayDeque<NavigationEventCallback>()

  /** Registered combined (to track and set [combinedEnabled]) [SliderValueChangeListener]'s. */
  private val combinedInputs = LinkedHashSet<SliderValueChangeListener>()

  /** Registered secondary (fallback) [SliderValueChangeListener]'s. */
  private val secondaryInputs = LinkedHashSet<SliderValueChangeListener>()

  /** Registered primary (direct) [SliderValueChangeListener]'s. */
  private val primaryInputs = LinkedHashSet<SliderValueChangeListener>()

  /** State of the [secondaryCallbacks]. `true` if any enabled callback can be found */
  private var secondaryEnabled = false

  /** Callback that takes precedence over [findEnabledCallback], or `null`. */
  private var activeCallback: NavigationEventCallback? = null
  /**
   * Last flags pushed to inputs; the combined flag is primary OR secondary.
   */
  private var primaryEnabled = false
  private var combinedEnabled = false

  fun addInput(
    dispatcher: NavigationEventDispatcher,
    input: SliderValueChangeListener,
    priority: Int,
  ) {
    // An input may belong to one dispatcher only; a second add, even to the same dispatcher,
    // throws IllegalArgumentException before any set changes.
    require(input.dispatcher == null) {
      "Input '$input' is already added to dispatcher ${input.dispatcher}."
    }
    // Priority 0 selects the primary group, 1 the secondary group, and any other value, such as 2
    // or -1, the combined group.
    val inputs =
      when (priority) {
        0 -> primaryInputs
        1 -> secondaryInputs
        else -> combinedInputs
      }
    inputs.add(input)
    input.dispatcher = dispatcher
    // Sends the group's cached flag so a new input starts in step without waiting for the next
    // change.
    input.updateState(
      when (priority) {
        0 -> primaryEnabled
        1 -> secondaryEnabled
        else -> combinedEnabled
      }
    )
  }

  fun updateEnabledStates() {
    val combinedEnabled: Boolean
    val primaryEnabled: Boolean
    val secondaryEnabled: Boolean
    val combinedInputs = combinedInputs
    val secondaryInputs = secondaryInputs
    val primaryInputs = primaryInputs
    primaryEnabled = primaryCallbacks.any { it.isEnabled }
    secondaryEnabled = secondaryCallbacks.any { it.isEnabled }
    combinedEnabled = primaryEnabled || secondaryEnabled
    // Inputs hear only flips of their own group's flag; e.g. primary true and secondary false give
    // combined true, and if a secondary callback later becomes enabled, only secondary inputs are
    // notified while combined stays true.
    val updatePrimaryEnabled = this.primaryEnabled != primaryEnabled
    val updateSecondaryEnabled = this.secondaryEnabled != secondaryEnabled
    val updateCombinedEnabled = this.combinedEnabled != combinedEnabled
    if (updatePrimaryEnabled) {
      for (primaryInput in primaryInputs) {
        primaryInput.updateState(primaryEnabled)
      }
    }
    if (updateSecondaryEnabled) {
      for (secondaryInput in secondaryInputs) {
        secondaryInput.updateState(secondaryEnabled)
      }
    }
    if (updateCombinedEnabled) {
      for (combinedInput in combinedInputs) {
        combinedInput.updateState(combinedEnabled)
      }
    }
    // Cached after notifying, so the next call compares against these values.
    this.primaryEnabled = primaryEnabled
    this.secondaryEnabled = secondaryEnabled
    this.combinedEnabled = combinedEnabled
    // A set activeCallback wins over the search, which checks primary callbacks before secondary
    // ones.
    val previousCallback = activeCallback ?: findEnabledCallback(0)
    val currentCallback = activeCallback ?: findEnabledCallback(0)
    if (currentCallback == previousCallback) {
      val updatedHistory: NavigationEventHistory =
        if (currentCallback == null) {
          // No enabled callback yields the empty history with currentIndex -1.
          NavigationEventHistory()
        } else {
          val listOfEvents = ArrayList<NavigationEventInfo>()
          val mergedEvents =
            buildList {
              addAll(listOfEvents)
              add(currentCallback.latestEvent)
              addAll(emptyList())
            }
          // With a callback the list holds only its latestEvent and currentIndex is 0, which
          // passes NavigationEventHistory's bounds check.
          NavigationEventHistory(mergedEvents, listOfEvents.size)
        }
      // Equality compares currentIndex and the event list, so an unchanged history is not
      // reassigned.
      if (historyFlow.value != updatedHistory) {
        historyFlow.value = updatedHistory
      }
    }
  }

  private fun findEnabledCallback(direction: Int): NavigationEventCallback? {
    return when (direction) {
      -1, 0 -> {
        primaryCallbacks.firstOrNull { it.isEnabled }
          ?: secondaryCallbacks.firstOrNull { it.isEnabled }
      }
      // Direction 1 never yields a callback; any value other than -1, 0 or 1 throws
      // IllegalStateException.
      1 -> null
      else -> throw IllegalStateException(
        "Unsupported direction: '$direction'."
      )
    }
  }
}
