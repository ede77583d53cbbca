/*
 * Bundles several unrelated callbacks into one class, and the integer kind chooses which branch
 * apply and create run. For apply, kind 0 reads the transport contexts that have queued events
 * from SQLite into TransportDestination objects. Kind 1 turns a ReportPayload into UTF-8 bytes,
 * and any other kind does the same for a SessionEvent. For create, kind 2 combines all
 * RegistryEntry components with one process-wide GlobalRegistry, and the remaining kinds hand off
 * to registrar factories. The listener, continuation and window-insets callbacks ignore kind
 * entirely.
 */
package app.firebase

import android.adservices.topics.TopicsManager
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CaptureRequest
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.callbacks.TaskChains

import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import components.ComponentLookup
import components.InstanceFactory
import components.QualifiedKey

import java.nio.charset.Charset
import java.util.ArrayList

import priorities.PriorityCodec

import registry.GlobalRegistry
import registry.RegistryAggregate
import registry.RegistryEntry

import report.ReportPayload

import reportjson.ReportEncoding

import session.SessionEvent
import session.SessionEventEncoding

import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskContinuation
import tasks.TaskHandle

import transform.PayloadTransformer

import transport.TransportDestination

/** Shared implementation of several small callbacks; [kind] selects the behaviour. */
class ServiceDispatcher(val kind: Int) :
    StoreFunction, PayloadTransformer, InstanceFactory, TaskContinuation, SuccessListener, FailureListener,
    OnApplyWindowInsetsListener {

    /** The first argument is not used. */
    constructor(ignored: Any?, kind: Int) : this(kind)

    /**
     * The input must match the branch's expected type. With a mismatched kind, the cast throws
     * ClassCastException, because every kind other than 0 and 1 is taken to be a session event.
     */
    override fun apply(o: Any): Any = when (kind) {
        // Loads every transport context that still has stored events.
        0 -> {
            // DISTINCT collapses the join, so a context with many events still yields one row. The
            // argument array is empty because the query has no placeholders.
            val cursor = (o as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            )
            val arrayList = ArrayList<Any>()
            // The finally closes the cursor even if building a destination throws, and the
            // exception still propagates.
            try {
                while (cursor.moveToNext()) {
                    val builder = TransportDestination.builder()
                    builder.setBackendName(cursor.getString(1))
                    // Column 2 holds an integer priority code, which is mapped back to a priority
                    // through PriorityCodec.
                    builder.priority = PriorityCodec.fromCode(cursor.getInt(2))
                    val string = cursor.getString(3)
                    // A NULL extras column stays null rather than becoming an empty array.
                    // Otherwise the stored text is decoded with flag 0, which is Base64.DEFAULT.
                    builder.extras = if (string == null) null else Base64.decode(string, 0)
                    arrayList.add(builder.build())
                }
            } finally {
                cursor.close()
            }
            // If no context has events, the result is an empty list.
            arrayList
        }
        // Report encoded as UTF-8 bytes.
        1 -> {
            val data = ReportEncoding.encoder.encode(o as ReportPayload)
            data.toByteArray(Charset.forName("UTF-8"))
        }
        // Session event encoding
        else -> {
            // The log line always names SESSION_START, whatever the event contains.
            val message = SessionEventEncoding.encoder.encode(o as SessionEvent)
            Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
            message.toByteArray(Charsets.UTF_8)
        }
    }

    override fun create(q: ComponentLookup): Any = when (kind) {
        2 -> {
            val cd = q.allOf(QualifiedKey.of(RegistryEntry::class.java))
            // Process-wide registry, created once on first use.
            var registry = GlobalRegistry.instance
            // This is double-checked creation. The unlocked read skips the lock once the registry
            // exists, and the re-read under the lock makes sure racing first callers create only
            // one GlobalRegistry.
            if (registry == null) {
                synchronized(GlobalRegistry::class.java) {
                    registry = GlobalRegistry.instance
                    if (registry == null) {
                        registry = GlobalRegistry(0)
                        GlobalRegistry.instance = registry
                    }
                }
            }
            RegistryAggregate(cd, registry)
        }
        // abt/datatransport/sessions component factories
        15 -> AbtRegistrar.a(q)
        10 -> TransportRegistrar.a(q)
        9 -> TransportRegistrar.b(q)
        8 -> TransportRegistrar.c(q)
        // Every kind not matched above, including 0 and 1, falls through to
        // FirebaseSessionsRegistrar.a.
        27 -> FirebaseSessionsRegistrar.b(q)
        else -> FirebaseSessionsRegistrar.a(q)
    }

    override fun onFailure(e: Exception) {
        Log.e("FirestoreLogger", "Upload failed", e)
    }

    /**
     * Applies the insets selected by mask 519 as padding on the view. It returns CONSUMED, so no
     * insets are passed on to descendants.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(519)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Intentionally a no-op, so a success result is simply dropped.
     */
    override fun onSuccess(result: Any?) {
    }

    override fun then(result: Any?): TaskHandle {
        return TaskChains.completed(null)
    }

    /**
     * JvmStatic exposes these helpers as static methods to Java callers. The TopicsManager cast
     * also accepts null.
     */
    companion object {
        /** Casts [o] to [TopicsManager]. */
        @JvmStatic
        fun asTopicsManager(o: Any?): TopicsManager? = o as TopicsManager?

        /** The CaptureRequest.CONTROL_ZOOM_RATIO key. */
        @JvmStatic
        fun zoomRatioKey(): CaptureRequest.Key<Float> = CaptureRequest.CONTROL_ZOOM_RATIO

        /** The TopicsManager class. */
        @JvmStatic
        fun topicsManagerClass(): Class<*> = TopicsManager::class.java
    }
}
