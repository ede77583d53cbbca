package app.compose.singletons

import java.util.ArrayList

class ListAccessLambda(
    private val kind: Int,
    private val list: ArrayList<*>,
) : (Any?) -> Any? {
    /**
     * A bad index still throws IndexOutOfBoundsException. The result is always null.
     */
    override fun invoke(p1: Any?): Any? {
        val idx = ((p1 as Number).toInt())
        // Every kind only reads the element at the index
        list[idx]
        return null
    }
}
