package analytics

/** The kind of user interaction a tracked control reports. */
enum class InteractionType { CLICK, BILLING }
