/*
 * A one-argument callback whose caseIndex picks one of several unrelated branches, each casting
 * the captured owner and the argument to the types that branch needs. Case 0 prunes the stored id
 * sets so that only today's survive, and keeps a count of them. Case 6 writes a nullable flag onto
 * a CameraStateHolder. Cases 3 and 4 turn collection and map entries into text. The other cases
 * forward to library calls or build serialization descriptors.
 */
package app.camera.lambdas

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import com.google.android.gms.internal.measurement.f5_2
import com.renvivo.camera.manual.compose.features.main.camera.CameraStateHolder
import java.io.File
import wd.a1_2
import wd.p0_2

/**
 * The library cases that R8 merged into MiscLambda, split out of it (Firebase sessions' stored ids
 * and data store, snapshot observers, font variations, collection printing, coroutines, kotlinx
 * serialization), with case 6, which sets `enabled` on a `CameraStateHolder` the tree lacks.
 */
class MiscLambdaLibrary(
    val owner: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Secondary form that always selects case 12 with the given owner.
     */
    constructor(owner: qd.c_2, parent: qd.b_2) : this(owner, 12)

    /**
     * Needed for the cast of a stored value to Set<String> in case 0, which the runtime cannot
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val tracker = (owner as SessionTracker) as SessionTracker
            val a = arg as i1.a_2
            val c = SessionTracker.COUNT_KEY
            // Counts the id sets that still hold today's id; for example, three sets with one
            // matching gives a stored count of 1, and the other two keys are removed.
            var eventCount = 0L
            for ((key, value) in a.a()) {
                if (value is Set<*>) {
                    val d = key as i1.d_2
                    val savedSessionIds = value as Set<String>
                    // The id for the current time, formatted the same way the stored ids are.
                    val currentSessionId = tracker.formatDate(System.currentTimeMillis())
                    if (savedSessionIds.contains(currentSessionId)) {
                        // A matching set is cut down to today's id alone, which drops older ids.
                        a.e(d, setOf(currentSessionId))
                        eventCount++
                    } else {
                        a.d(d)
                    }
                }
            }
            // A zero count removes the count key rather than storing 0.
            if (eventCount == 0L) {
                a.d(c)
            } else {
                a.e(c, eventCount)
            }
            null
        }
        1 -> SnapshotStateObserver.c(owner as SnapshotStateObserver, arg)
        2 -> PlatformFontVariationSettings_androidKt.a(owner as Density, arg as FontVariation.Setting)
        // Prints a placeholder when an element is the collection itself, so a collection that
        // contains itself does not recurse endlessly.
        3 -> if (arg === owner as ca.a_2) "(this Collection)" else arg.toString()
        4 -> {
            val h = owner as ca.h_2
            val e = arg as Map.Entry<*, *>
            val it = e
            val key = it.key
            "" + (if (key === h) "(this Map)" else key.toString()) + '=' + (it.value.let { v -> if (v === h) "(this Map)" else v.toString() })
        }
        // Sets the holder's flag to the argument as given, including null.
        6 -> {
            val newValue = arg as Boolean?
            (owner as CameraStateHolder).enabled = newValue
            Unit
        }
        7 -> {
            val it = arg as Throwable?
            val store = owner as e1.d0_2
            val j = store.j
            // A failure is handed on to store.h, wrapped by e1.m0, before cleanup.
            if (it != null) {
                store.h.o(e1.m0(it))
            }
            // Closes the lazily held value only if it was already created, so closing never
            // creates it.
            if (j.isInitialized()) {
                (j.value as e1.j0_2).close()
            }
            Unit
        }
        8 -> {
            val c3 = owner as nd.c_2
            val it = arg as File
            e1.u0_2(c3.x, it)
        }
        10 -> {
            val it = arg as Int
            (owner as fd.j_2).g(it)
        }
        11 -> {
            val ex = arg as e1.b_2
            val l0 = owner as n7.l0_2
            // Logs the corruption, then returns the value built from l0.a.a(null).
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
            n7.k0_2(l0.a.a(null), null, null)
        }
        12 -> {
            val it = arg as Throwable?
            val c2 = owner as qd.c_2
            c2.f(null)
            Unit
        }
        13 -> {
            val c = owner as sd.c_2
            val builder = arg as ud.a_2
            ud.a_2.a(builder, "type", a1_2.b)
            ud.a_2.a(
                builder,
                "value",
                f5_2.c("kotlinx.serialization.Polymorphic<" + c.a.b() + ">", ud.i_2.c, arrayOf<ud.g_2>()),
            )
            Unit
        }
        // Label for element i: its name from e, then ": ", then a() of its entry in f.
        14 -> {
            val i = arg as Int
            (owner as ud.h_2).let { h: ud.h_2 -> h.e[i] + ": " + h.f[i].a() }
        }
        else -> {
            val i = arg as Int
            (owner as p0_2).let { h: p0_2 -> h.e[i] + ": " + h.h(i).a() }
        }
    }
}
