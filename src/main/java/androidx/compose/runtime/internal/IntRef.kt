/*
 * Wraps a mutable Int so callers can share and update it.
 */
package androidx.compose.runtime.internal

class IntRef(var element: Int = 0) {
    /**
     * The hex hash code helps tell apart instances holding equal values.
     */
    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
