/*
 * A three-value callback: caseIndex picks the branch, target and extra are values captured when it
 * is built, and arg is the value passed when it is called. Case 0 stores a date string under the
 * session tracker's last-date key and then removes that value through the tracker. Cases 9, 10 and
 * 13 are disposable-effect bodies. Each registers or enables something on entering and returns the
 * object that d2 builds from it. Case 11 reacts to a file change by signalling a producer. Most of
 * the remaining cases forward their three values unchanged to library functions.
 */
package app.camera.lambdas

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.OrientationEventListener
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.h0_2
import com.google.android.gms.internal.ads.h71
import com.renvivo.camera.manual.MainActivity
import id.y
import java.io.File
import kd.q_2
import kd.r_2
import o.w0_2
import orientation.DeviceOrientationListener

/**
 * The library cases that R8 merged into SwitchLambda, split out of it (Firebase sessions' stored
 * date, Recomposer, snapshot lists, font and text input internals, activity result registration,
 * the data store's file watcher), with case 13, a DisposableEffect that starts a
 * `DeviceOrientationListener` the tree lacks (`MainActivity` keeps its own orientation listener).
 */
class SwitchLambdaLibrary(
    val caseIndex: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    /**
     * Needed by case 5, which casts the argument to a function type the runtime cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val tracker = (target as SessionTracker)
            val sessionId = extra as String
            val prefs = arg as i1.a_2
            // The date is written before removeValue runs, and both act on the same preferences
            // object.
            prefs.e(SessionTracker.LAST_DATE_KEY, sessionId)
            tracker.removeValue(prefs, sessionId)
            null
        }
        1 -> Recomposer.g(target as Recomposer, extra as Throwable?, arg as Throwable?)
        2 -> Recomposer.b(target as ControlledComposition, extra as w0_2, arg)
        3 -> Operations.a(target as Operations, extra as String, arg)
        4 -> `SnapshotStateList$Companion$CREATOR$1`.a(target as Parcel, extra as ClassLoader, arg as Int?)
        5 -> FontFamilyResolverImpl.a(target as FontFamilyResolverImpl, extra as TypefaceRequest, arg as Function1<Any?, Any?>)
        6 -> TypefaceRequestCache.a(target as TypefaceRequestCache, extra as TypefaceRequest, arg as TypefaceResult)
        7 -> EditProcessor.a(target as EditCommand, extra as EditProcessor, arg as EditCommand)
        9 -> {
            // Registers h with a on entering; the returned d2.g_2 object, tagged 3, carries a and
            // h.
            val a = target as f.a_2; val h = extra as e.h_2; val scope = arg as DisposableEffectScope
            a.a(h)
            d2.g_2(3, a, h)
        }
        10 -> {
            // Same as case 9 for j, with tag 4.
            val a = target as f.a_2; val j = extra as e.j_2; val scope = arg as DisposableEffectScope
            a.a(j)
            val h = 5 shr 4
            d2.g_2(4, a, j)
        }
        11 -> {
            // When the watched file changes, signal the producer; if the immediate send fails, send blocking
            val file = target as File; val r = extra as r_2; val name = arg as String?
            if (name == file.name) {
                // Only a change to the watched file's own name reaches this point; other names
                // fall through to Unit.
                val q = r as q_2
                val sendResult = q.C.k(Unit)
                // A kd.k_2 result marks a send that did not go through at once.
                if (sendResult !is kd.k_2) {
                    sendResult as Unit
                } else {
                    val block = h0_2(q, null, 14)
                    (y.y(fa.j_2.x, block) as kd.l).a
                }
            }
            Unit
        }
        12 -> {
            // Removes the pending callback h from c.x, so it will not run later.
            val c = target as jd.c_2; val h = extra as h71; val e = arg as Throwable?
            c.x.removeCallbacks(h)
            Unit
        }
        13 -> {
            val context = target as Context
            val activity = extra as MainActivity
            val scope = arg as DisposableEffectScope
            // The listener is enabled as the effect starts and handed to d2.m_2 as the effect's
            // result.
            val listener: OrientationEventListener = DeviceOrientationListener(context, activity)
            listener.enable()
            d2.m_2(listener, 3)
        }
        else -> SerializableSaverKt.a(target as sd.a_2, extra as u2.d_2, arg as Bundle)
    }
}
