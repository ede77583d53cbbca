/*
 * Runs one of four lambda bodies chosen by caseIndex, each casting the four captured values and
 * the call's argument to the types it needs. Case 0 passes an updated id set and count to methods
 * of the object given as arg, holding the tracker's lock for its set updates, and first drops one
 * id when the count would reach 30. Case 1 passes on a copy of a camera config with its active
 * flag changed, with haptic feedback when enabled. The other cases fill a LazyListScope with
 * config rows: either the bottom-left configs plus one trailing item, or the photo or video modes
 * for the current camera mode.
 */
package app.camera.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.google.android.gms.internal.play_billing.f2_2
import com.renvivo.camera.manual.compose.features.main.composables.CameraConfigItemsLambda
import com.renvivo.camera.manual.compose.features.main.composables.IndexedListAccessor
import com.renvivo.camera.manual.compose.features.main.composables.MultiSingletonLambda
import com.renvivo.camera.manual.compose.features.main.composables.TrailingConfigItem
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import haptics.HapticFeedbackValue
import camera.CameraMode

/**
 * Bodies of several small lambdas with four captured values, selected by [caseIndex].
 */
class ConfigListLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts its captures by position, so values of other types for a given caseIndex
     * throw ClassCastException on the first call; any caseIndex other than 0, 1 or 2 falls to the
     * last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val tracker = (first as SessionTracker)
            val currentId = second as String
            val prevId = third as String
            val d = fourth as i1.d_2
            val a = arg as i1.a_2
            val d0 = 0L
            // When the value returned for LAST_DATE_KEY equals currentId, currentId is added again
            // only if findKey returns an entry whose a differs from prevId.
            if ((n4.g_2.p(a, SessionTracker.LAST_DATE_KEY, "") as String) == currentId) {
                val type = tracker.findKey(a, currentId)
                if (type != null && type.a != prevId) {
                    synchronized(tracker) {
                        tracker.removeValue(a, currentId)
                        // Copying into a new HashSet means the add goes to the copy rather than to
                        // the returned collection, and currentId is held once even if it was
                        // already present.
                        val data = HashSet(n4.g_2.p(a, d, HashSet<Any?>()) as Collection<Any?>)
                        data.add(currentId)
                        a.f(d, data)
                    }
                }
            } else {
                val c = SessionTracker.COUNT_KEY
                var eventCount = n4.g_2.p(a, c, d0) as Long
                // At the limit of 30 entries, the smallest stored value is dropped first
                if (eventCount + 1 == 30L) {
                    // The count is fetched again inside the lock. This block runs only when
                    // eventCount is exactly 29: one id is dropped and 28 is passed to a.e, then 29
                    // is stored after the add below.
                    synchronized(tracker) {
                        val eventCountFinal = n4.g_2.p(a, c, d0) as Long
                        var toRemovePidSet: Set<String> = HashSet()
                        var toRemoveTs = ""
                        var toRemoveId: String? = null
                        for ((key, value) in a.a()) {
                            if (value is Set<*>) {
                                for (sessionId in value as Set<String>) {
                                    // compareTo > 0 means the held id sorts after sessionId, so
                                    // the scan keeps the lexicographically smallest id across
                                    // every Set value, for example "a9" over "b2"; on ties the
                                    // first one seen is kept.
                                    if (toRemoveId == null || toRemoveId!!.compareTo(sessionId) > 0) {
                                        toRemoveTs = (key as i1.d_2).a
                                        toRemoveId = sessionId
                                        toRemovePidSet = value as Set<String>
                                    }
                                }
                            }
                        }
                        // The chosen set is copied, and the copy without the dropped id is passed
                        // under f2_2.N(toRemoveTs).
                        val set = HashSet<String?>(toRemovePidSet)
                        set.remove(toRemoveId)
                        a.f(f2_2.N(toRemoveTs), set)
                        val d1 = SessionTracker.COUNT_KEY
                        val v = eventCountFinal - 1L
                        a.e(d1, v)
                        // eventCount takes the lowered value, so the later store writes that value
                        // plus one.
                        eventCount = v
                    }
                }
                val data = HashSet(n4.g_2.p(a, d, HashSet<Any?>()) as Collection<Any?>)
                data.add(currentId)
                a.f(d, data)
                a.e(SessionTracker.COUNT_KEY, eventCount + 1)
                a.e(SessionTracker.LAST_DATE_KEY, currentId)
            }
            // Case 0 returns null, while the other cases return Unit.
            null
        }
        1 -> {
            val y = first as HapticFeedbackValue
            val feedback = second as HapticFeedback
            val k = third as (CameraConfig) -> Any?
            val config = fourth as CameraConfig
            val newActive = arg as Boolean
            // Feedback fires before k receives the config; with feedback disabled, only the copy
            // is passed on.
            if (y.enabled) {
                feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            // copy leaves the captured config unchanged, and k receives a new config with isActive
            // set to the argument.
            k.invoke(config.copy(isActive = newActive))
            Unit
        }
        2 -> {
            val y = first as CameraUiState
            val k = second as (Any?) -> Any?
            val state = third as State<Any?>
            val a = fourth as () -> Any?
            val scope = arg as LazyListScope
            val bottomLeftConfigs = y.bottomLeftConfigs
            val e = androidx.compose.ui.text.ItemKeyLambda(28)
            // Adds one row per bottom-left config, each built by CameraConfigItemsLambda with the
            // same k and state; an empty list adds no rows, but the trailing item is still added.
            scope.items(
                bottomLeftConfigs.size,
                a9.j_2(2, e, bottomLeftConfigs),
                IndexedListAccessor(bottomLeftConfigs, 0),
                ComposableLambdaKt.composableLambdaInstance(
                    -1091073711,
                    true,
                    CameraConfigItemsLambda(bottomLeftConfigs, k, state, 4),
                ),
            )
            // Added after the rows, so the trailing item always comes last and shares state with
            // them.
            scope.item(
                content = ComposableLambdaKt.composableLambdaInstance(395240675, true, TrailingConfigItem(a, state)),
            )
            Unit
        }
        else -> {
            val y = first as CameraUiState
            val k = second as (Any?) -> Any?
            val n = third as pa.n_2
            val k1 = fourth as (Any?) -> Any?
            val scope = arg as LazyListScope
            // Any mode other than PHOTO takes the video branch; both branches share n but use
            // different callbacks, k for photo modes and k1 for video modes.
            if (y.cameraMode == CameraMode.PHOTO) {
                val photoModes = y.photoModes
                val g = MultiSingletonLambda(0)
                scope.items(
                    photoModes.size,
                    a9.j_2(6, g, photoModes),
                    IndexedListAccessor(photoModes, 2),
                    ComposableLambdaKt.composableLambdaInstance(
                        -1091073711,
                        true,
                        CameraConfigItemsLambda(photoModes, k, n, 1),
                    ),
                )
            } else {
                val videoModes = y.videoModes
                val g = MultiSingletonLambda(1)
                scope.items(
                    videoModes.size,
                    a9.j_2(7, g, videoModes),
                    IndexedListAccessor(videoModes, 3),
                    ComposableLambdaKt.composableLambdaInstance(
                        -1091073711,
                        true,
                        CameraConfigItemsLambda(videoModes, k1, n, 2),
                    ),
                )
            }
            Unit
        }
    }
}
