package text

/** Text helpers of the settings' titles. */
object IndexLookup {
    /** A title as shown: trimmed, its first letter upper case. */
    fun formatTitle(title: String): String = title.trim().replaceFirstChar { it.titlecase() }
}
