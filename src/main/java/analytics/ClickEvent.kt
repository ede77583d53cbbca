/*
 * A click whose value doubles as the event name, with no parameters.
 */
package analytics

data class ClickEvent(val value: String): AnalyticsEvent(value, InteractionType.CLICK) {
    override fun toString(): String {
        return "EventClick(value=$value)"
    }
}
