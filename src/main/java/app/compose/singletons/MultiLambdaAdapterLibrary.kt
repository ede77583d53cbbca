/*
 * Handles a two-argument call in one of several ways, chosen by type. Kinds 1 and 2 cast their
 * arguments and forward them to a static helper. Kind 4 finds the earliest position in a character
 * sequence where any string from instance occurs. Every other type compares one coroutine context
 * element with the collector's stored context and folds the result into a running count. Nothing
 * is kept between calls.
 */
package app.compose.singletons

import android.graphics.RectF
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import id.h1_2
import id.y0_2
import id.z0

/**
 * The library kinds that R8 merged into MultiLambdaAdapter, split out of it: 1 a snapshot state
 * observer's apply callback, 2 a paragraph's rect inclusion test, 4 a string search for any of
 * several strings, and the flow collector's context check (the other kinds). type decides which
 * branch runs and what runtime types instance, p1 and p2 must have.
 */
class MultiLambdaAdapterLibrary public constructor(
    public val instance: Any,
    public val type: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * For kind 4 the result is a Pair of match index and matched length, or null; for the default
     * kinds it is an Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            1 -> {
                return SnapshotStateObserver.b(instance as SnapshotStateObserver, p1 as Set<Any>, p2 as Snapshot)
            }
            2 -> {
                return AndroidParagraph.a(instance as TextInclusionStrategy, p1 as RectF, p2 as RectF)
            }
            4 -> {
                val strings: List<String> = instance as List<String>
                val sequence = p1 as CharSequence
                val startIndex: Int = p2 as Int

                // One candidate skips the scan: fd.n_2.X gives its position, a negative result
                // means no match, and a hit pairs the index with the string's length, so "ab"
                // found at 5 returns (5, 2).
                if (strings.size == 1) {
                    val matchingStr: String = ca.u.G0(strings) as String
                    val index: Int = fd.n_2.X(startIndex, 4, sequence, matchingStr)

                    val result = if (index >= 0) Pair(index, matchingStr) else null
                    return if (result != null) result.first to result.second.length else null
                } else {
                    // A negative start is clamped to 0. Positions are tried in range order and, at
                    // each one, candidates in list order, so the earliest position wins and then
                    // the first listed string: with ["b", "ab"] in "xab" from 0, position 1
                    // matches "ab" and the result is (1, 2).
                    val from: Int = if (startIndex < 0) 0 else startIndex
                    var resIdx: Int? = null
                    var resStr: String? = null

                    // The String and general CharSequence paths are the same scan and differ only
                    // in the helper that compares regions; a range that is empty for its step
                    // tries no position and returns null.
                    if (sequence is String) {
                        val indices: ua.c_2 = ua.e_2(from, sequence.length, 1)
                        val step: Int = indices.B
                        val last: Int = indices.y

                        if ((step > 0 && from <= last) || (step < 0 && last <= from)) {
                            var current: Int = from
                            while (resIdx == null) {
                                val item: Any? = strings.iterator().let {
                                    var found: Any? = null
                                    while (it.hasNext()) {
                                        val element: Any? = it.next()
                                        val actualStr: String = element as String
                                        if (fd.u.K(0, current, actualStr.length, actualStr, sequence, false)) {
                                            found = element
                                            break
                                        }
                                    }
                                    found
                                }
                                if (item != null) {
                                    resIdx = current
                                    resStr = item as String
                                } else if (current != last) {
                                    current += step
                                } else {
                                    break
                                }
                            }
                        }
                    } else {
                        val indices: ua.c_2 = ua.e_2(from, sequence.length, 1)
                        val step: Int = indices.B
                        val last: Int = indices.y

                        if ((step > 0 && from <= last) || (step < 0 && last <= from)) {
                            var current: Int = from
                            while (resIdx == null) {
                                val item: Any? = strings.iterator().let {
                                    var found: Any? = null
                                    while (it.hasNext()) {
                                        val element: Any? = it.next()
                                        val s: String = element as String
                                        if (fd.n_2.d0(s, 0, sequence, current, s.length, false)) {
                                            found = element
                                            break
                                        }
                                    }
                                    found
                                }
                                if (item != null) {
                                    resIdx = current
                                    resStr = item as String
                                } else if (current != last) {
                                    current += step
                                } else {
                                    break
                                }
                            }
                        }
                    }

                    // The caller gets the matched string's length with its index, not the string
                    // itself.
                    return if (resIdx != null) resIdx to resStr!!.length else null
                }
            }
            else -> {
                // p1 is the running count and p2 one element of the emitting context; the stored
                // element under the same key is looked up in collector.y_2.
                val collector: md.v_2 = instance as md.v_2
                val count: Int = p1 as Int
                val element: fa.g_2 = p2 as fa.g_2
                val key = element.key
                val prevElement = collector.y_2.get(key)

                // For any key other than y0_2.x the count advances only if the stored element is
                // the same instance; a different one returns Int.MIN_VALUE.
                if (key !== y0_2.x) {
                    return if (element !== prevElement) Int.MIN_VALUE else count + 1
                } else {
                    // For the job key, the emitting job is climbed through nd.r_2 parents via
                    // their h1_2.y_2 handles until it reaches the collector's job, a job that is
                    // not an nd.r_2, or null.
                    val prevJob: z0? = prevElement as z0?
                    val currentJob: z0 = element as z0
                    var child: z0? = currentJob

                    // Walk up through scope coroutines until the collector's job is reached
                    while (true) {
                        child ?: break
                        if (child === prevJob || child !is nd.r_2) break

                        val parentHandle: id.k_2? = h1_2.y_2.get(child) as id.k_2?
                        child = if (parentHandle != null) parentHandle.parent else null
                    }

                    // If the climb ended anywhere other than the collector's job, check throws
                    // IllegalStateException with this message.
                    check(child === prevJob) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $child, expected child of $prevJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }

                    // With no collector job the climb can only end at null, and the count is left
                    // unchanged; otherwise the job counts as one matched element.
                    return if (prevJob == null) count else count + 1
                }
            }
        }
    }
}
