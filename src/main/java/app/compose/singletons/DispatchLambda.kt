/*
 * Turns a numeric index into a call on a captured two-argument function: each branch converts the
 * argument to an Int, reads that element from the list held in state, and passes the index and the
 * element on, returning whatever the function returns. The branches differ only in which list type
 * they expect for state: kinds 3, 4, 9 and the fallback need an ArrayList, while the others accept
 * any List.
 */
package app.compose.singletons

import java.util.ArrayList

/**
 * One-argument lambda that dispatches on kind: a lazy list's key, the captured key function of an
 * index and the item at that index in state. Kinds 1 and 12 on, library internals that R8 merged
 * in, are in DispatchLambdaLibrary.kt.
 */
class DispatchLambda(
    private val kind: Int,
    private val captured: Any?,
    private val state: Any?,
) : (Any?) -> Any? {
    /**
     * The argument must be a Number and must index inside state, otherwise this throws
     * ClassCastException or IndexOutOfBoundsException; for example, p1 = 2L gives idx 2 and the
     * call fn(2, state[2]).
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            11 -> {
                // toInt drops any fraction, so 3.7 reads element 3, and a Long keeps only its low
                // 32 bits.
                val idx = ((p1 as Number).toInt())
                val fn11 = captured as (Any?, Any?) -> Any?
                val item = (state as List<*>)[idx]
                return fn11.invoke(idx, item)
            }
            10 -> {
                val idx = ((p1 as Number).toInt())
                val fn10 = captured as (Any?, Any?) -> Any?
                val item = (state as List<*>)[idx]
                return fn10.invoke(idx, item)
            }
            9 -> {
                val idx = ((p1 as Number).toInt())
                val fn9 = captured as (Any?, Any?) -> Any?
                val item = (state as ArrayList<*>)[idx]
                return fn9.invoke(idx, item)
            }
            8 -> {
                val idx = ((p1 as Number).toInt())
                val fn8 = captured as (Any?, Any?) -> Any?
                val item = (state as List<*>)[idx]
                return fn8.invoke(idx, item)
            }
            7 -> {
                val idx = ((p1 as Number).toInt())
                val fn7 = captured as (Any?, Any?) -> Any?
                val item = (state as List<*>)[idx]
                return fn7.invoke(idx, item)
            }
            6 -> {
                val idx = ((p1 as Number).toInt())
                val fn6 = captured as (Any?, Any?) -> Any?
                val item = (state as List<*>)[idx]
                return fn6.invoke(idx, item)
            }
            5 -> {
                val idx = ((p1 as Number).toInt())
                val fn5 = captured as (Any?, Any?) -> Any?
                val item = (state as List<*>)[idx]
                return fn5.invoke(idx, item)
            }
            4 -> {
                val idx = ((p1 as Number).toInt())
                val fn4 = captured as (Any?, Any?) -> Any?
                val item = (state as ArrayList<*>)[idx]
                return fn4.invoke(idx, item)
            }
            3 -> {
                val idx = ((p1 as Number).toInt())
                val fn3 = captured as (Any?, Any?) -> Any?
                val item = (state as ArrayList<*>)[idx]
                return fn3.invoke(idx, item)
            }
            2 -> {
                val idx = ((p1 as Number).toInt())
                val fn2 = captured as (Any?, Any?) -> Any?
                val item = (state as List<*>)[idx]
                return fn2.invoke(idx, item)
            }
            else -> {
            }
        }

        // Kinds 2 to 11 have already returned, so only kind 0 reaches this second dispatch.
        return when (kind) {
            else -> {
                // Any kind outside 2 to 11 ends up here and needs state to be an ArrayList.
                val idx = ((p1 as Number).toInt())
                val fn = captured as (Any?, Any?) -> Any?
                val item = (state as ArrayList<*>)[idx]
                fn.invoke(idx, item)
            }
        }
    }
}
