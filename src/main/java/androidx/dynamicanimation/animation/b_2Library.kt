/*
 * Packs many unrelated behaviours into one class. The constructor fixes the kind in x and fills
 * the three slots y, B and C, and each method casts those slots to the types its own kind stores.
 * Calling a method on an object built for another kind fails at the cast. The groups include
 * call-listener callbacks routed through the call kept in C (kind 26), a work-request builder (3),
 * system-id queries and deletes (24), an HTTP GET helper (7), emoji matching with glyph checks
 * (1), a persisted recent-values list (21) and upload-job scheduling. Among the methods, only
 * clone and toString switch on x themselves; everywhere else the caller must pick the method that
 * fits the kind.
 */
package androidx.dynamicanimation.animation

import a5.t_2
import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.media.SoundPool
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.Selection
import android.util.Base64
import android.util.Log
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.emoji2.text.r_2
import androidx.lifecycle.v_2
import androidx.work.OverwritingInputMerger
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.a31
import com.google.android.gms.internal.ads.c22
import com.google.android.gms.internal.ads.sf1
import com.google.android.gms.internal.consent_sdk.c0
import com.google.android.gms.internal.consent_sdk.c6_2
import com.google.android.gms.internal.consent_sdk.f7
import com.google.android.gms.internal.consent_sdk.g7_2
import com.google.android.gms.internal.consent_sdk.h0_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.play_billing.a0_2
import com.google.android.gms.internal.play_billing.f2_2
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.MyApplicationInterface.PhotoMode
import com.renvivo.camera.manual.compose.features.main.camera.CameraModeFactory
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import camera.ui.f0_2
import j7.k_2
import app.camera.bridge.e2_2
import app.camera.bridge.i2_2
import p9.a1_2
import p9.k1_2
import p9.l1_2
import p9.w_2
import p9.y0_2
import r9.q_2
import app.usecase.p_2
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.zip.Adler32
import javax.net.ssl.HttpsURLConnection

/**
 * Cloneable lets clone fall back to Object.clone, a field-by-field copy that leaves y, B and C
 * shared with the original for every kind but 10.
 */
open class b_2 : g7_2, r9.u, s3.a_2, Cloneable {

    /**
     * Kind chosen by the constructor. clone and toString dispatch on it, and it decides which
     * casts of y, B and C will succeed.
     */
    @JvmField
    var x: Int = 0

    /**
     * First slot. Depending on the kind it holds the activity (6, 21, 22), the work id (3), the
     * URL (7), the database (24) or the class name (11).
     */
    @JvmField
    var y: Any? = null

    @JvmField
    var B: Any? = null

    /**
     * Third slot: the call for the listener methods (kind 26), the header map for 7, the recent
     * list for 21, the tag set for 3 and the code point map for the sound method.
     */
    @JvmField
    var C: Any? = null

    /**
     * Kind 10 starts with two fresh measurement events built from the same arguments, plus an
     * empty list. Any other kind puts the shared immutable Collections.EMPTY_LIST in both y and B,
     * so adding to either throws UnsupportedOperationException.
     */
    constructor(kind: Int) {
        x = kind
        when (kind) {
            10 -> {
                y = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                B = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                C = ArrayList<Any?>()
            }
            else -> {
                y = Collections.EMPTY_LIST
                B = y
            }
        }
    }

    /**
     * Generic constructor: the three values are stored as given with no checks, so they must
     * already have the types the methods for that kind cast to.
     */
    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        x = kind
        y = first
        B = second
        C = third
    }

    /**
     * Sets only the kind and leaves y, B and C null until they are assigned directly through the
     * public fields.
     */
    constructor(kind: Int, flag: Boolean) {
        x = kind
    }

    /**
     * Kind 6 keeps the activity and its WindowManager. C starts null, so z returns early until a
     * view is placed there.
     */
    constructor(activity: Activity) {
        x = 6
        C = null
        y = activity
        B = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Kind 25: B is left null so that k builds it on first use from the adapter in y and the
     * z6.f_2 in C.
     */
    constructor(adapter: androidx.compose.runtime.livedata.a_2) {
        x = 25
        y = adapter
        C = z6.f_2()
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper and throws on a thread
     * without one; t later posts to it.
     */
    constructor(v: v_2) {
        x = 2
        y = androidx.lifecycle.u(v, true)
        B = Handler()
    }

    /**
     * Kind 24: B and C are helpers built over the same database; q inserts through B and v deletes
     * through C.
     */
    constructor(workDatabase: WorkDatabase_Impl) {
        x = 24
        y = workDatabase
        B = p3.b_2(workDatabase, 2)
        C = p3.e_2(workDatabase, 0)
    }

    /**
     * Kind 10 from an existing event: y is that event, B an independent clone of it and C a fresh
     * list. clone goes through this constructor.
     */
    constructor(event: com.google.android.gms.internal.measurement.b_2) {
        x = 10
        y = event
        B = event.clone()
        C = ArrayList<Any?>()
    }

    constructor(activity: MainActivity) {
        x = 22
        y = activity
    }

    /**
     * Kind 21 loads the list stored under keyRecentBase. For example, base "k" with k_size = 2
     * reads k_0 and k_1 and skips entries that are missing. It then moves keyRecentLast to the end
     * through y with update false, which also rewrites the stored list.
     */
    constructor(activity: MainActivity, keyRecentBase: String, keyRecentLast: String) {
        x = 21
        val recent = ArrayList<String>()
        C = recent
        y = activity
        B = keyRecentBase
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
        recent.clear()
        val recentSize = sharedPrefs.getInt(keyRecentBase + "_size", 0)
        for (index in 0 until recentSize) {
            val value = sharedPrefs.getString(keyRecentBase + "_" + index, null)
            if (value != null) {
                (C as ArrayList<String>).add(value)
            }
        }
        y(keyRecentLast, false)
    }

    constructor(classifierDescriptor: eb.h_2, arguments: List<*>, outer: b_2?) {
        x = 15
        y = classifierDescriptor
        B = arguments
        C = outer
    }

    /**
     * Kind 16: B is the measure object that r fills and reads, and C is the container whose E runs
     * at the end of x.
     */
    constructor(container: g0.e_2) {
        x = 16
        y = ArrayList<Any?>()
        B = h0.b_2()
        C = container
    }

    /**
     * Choreographer.getInstance returns the calling thread's choreographer and throws on a thread
     * without a Looper, so kind 0 must be built on such a thread. C wraps this object through a_2.
     */
    constructor(frameScheduler: g3.i_2) {
        x = 0
        y = frameScheduler
        B = Choreographer.getInstance()
        C = a_2(this)
    }

    constructor(
        appInstance: i5.g_2,
        installationsApi: c7.e_2,
        fetcher: j7.f_2,
        cache: j7.b_2,
        context: Context,
        metadataClient: k_2,
        scheduledExecutorService: ScheduledExecutorService
    ) {
        // The listener set kept in y is the same object passed into the j7.i_2 stored in B; C
        // keeps the executor.
        x = 18
        val listeners = LinkedHashSet<Any>()
        y = listeners
        B = j7.i_2(appInstance, installationsApi, fetcher, cache, context, listeners, metadataClient, scheduledExecutorService)
        C = scheduledExecutorService
    }

    /**
     * Kind 3: each builder starts with a random UUID, a spec keyed by that id's string and the
     * worker's class name, a tag equal to the class name, and OverwritingInputMerger's class name
     * in the spec's d field.
     */
    constructor(workerClass: Class<*>) {
        x = 3
        val tags = HashSet<String>()
        C = tags
        y = UUID.randomUUID()
        B = p3.i_2((y as UUID).toString(), workerClass.name)
        tags.add(workerClass.name)
        (B as p3.i_2).d = OverwritingInputMerger::class.java.name
    }

    /**
     * Kind 11: B and C start as the same a0_2 object. toString reads the values chained from B's b
     * field.
     */
    constructor(className: String) {
        x = 11
        B = a0_2()
        C = B
        y = className
    }

    /**
     * Kind 7: the URL, the query parameters used by l, and an empty header map that p fills.
     */
    constructor(url: String, params: HashMap<String, String>) {
        x = 7
        y = url
        B = params
        C = HashMap<String, String>()
    }

    /**
     * Kind 29: m hands runnables to the q3.i_2 wrapping the executor. B uses the main Looper
     * explicitly, so this constructor works on any thread.
     */
    constructor(executor: ExecutorService) {
        x = 29
        B = Handler(Looper.getMainLooper())
        C = t_2(this, 2)
        y = q3.i_2(executor)
    }

    constructor(
        repo: n3.g_2,
        source: a7.f_2,
        glyphChecker: androidx.emoji2.text.d_2,
        codePointSets: Set<IntArray>
    ) {
        // Kind 1: C must work both as the d_2 passed in and as the g_2 that o casts it to.
        x = 1
        y = source
        B = repo
        C = glyphChecker
        if (!codePointSets.isEmpty()) {
            // Each code point array becomes a string that is matched once through u with at most
            // one emoji and replaceAll set. Because replaceAll is true, o is never consulted for
            // these strings.
            for (codePoints in codePointSets) {
                val text = String(codePoints, 0, codePoints.size)
                val callback = r_2(text, 0)
                u(text, 0, text.length, 1, true, callback)
            }
        }
    }

    /**
     * Kind 26: C is the call that a, b, c, d and g cast and use; y keeps the read action.
     */
    constructor(keyIcons: r9.r_2, readAction: w_2) {
        x = 26
        C = keyIcons
        y = readAction
    }

    /**
     * Kind 19 keeps two tickers and a fresh ConcurrentHashMap in C.
     */
    constructor(ticker: wb.d_2, ticker2: g3.i_2) {
        x = 19
        y = ticker
        B = ticker2
        C = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * True only when the activity's night bits equal UI_MODE_NIGHT_YES; the "no" and "undefined"
     * night modes both give false.
     */
    fun A(): Boolean {
        return ((y as Activity).resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Queues an r9.o_2 task carrying the producer on the call's b, between the z9.b_2 steps. If
     * anything throws, the closing access to z9.b_2.a is still tried; an error from it is added as
     * suppressed before the original is rethrown.
     */
    override fun a(producer: g3.i_2) {
        val call = C as r9.r_2
        z9.b_2.c()
        try {
            z9.b_2.a()
            z9.b_2.b()
            call.b.execute(r9.o_2(this, producer))
        } catch (e: Throwable) {
            try {
                z9.b_2.a.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        z9.b_2.a.javaClass
    }

    /**
     * Only method types other than UNARY and SERVER_STREAMING get a q_2 task queued on the call's
     * b. For those two types the method does nothing.
     */
    override fun b() {
        val call = C as r9.r_2
        val methodType = call.a.c as a1_2
        if (methodType != a1_2.UNARY && methodType != a1_2.SERVER_STREAMING) {
            z9.b_2.c()
            try {
                z9.b_2.a()
                z9.b_2.b()
                call.b.execute(q_2(this))
            } catch (e: Throwable) {
                try {
                    z9.b_2.a.javaClass
                } catch (suppressed: Throwable) {
                    e.addSuppressed(suppressed)
                }
                throw e
            }
            z9.b_2.a.javaClass
        }
    }

    /**
     * Forwards status and trailers to g inside the same bracket as a, so the deadline check in g
     * runs before its task is queued.
     */
    override fun c(status: l1_2, rpcProgress: r9.t_2, trailers: y0_2) {
        z9.b_2.c()
        try {
            z9.b_2.a()
            g(status, trailers)
        } catch (e: Throwable) {
            try {
                z9.b_2.a.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        z9.b_2.a.javaClass
    }

    /**
     * Kind 10 is a deep copy. The cloned event goes through the event constructor, which makes B a
     * further clone, and each event in C is cloned into the copy's list. Every other kind gets
     * Object.clone's shallow copy.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        when (x) {
            10 -> {
                val copy = b_2((y as com.google.android.gms.internal.measurement.b_2).clone())
                for (event in C as ArrayList<com.google.android.gms.internal.measurement.b_2>) {
                    (copy.C as ArrayList<Any?>).add(event.clone())
                }
                return copy
            }
            else -> return super.clone()
        }
    }

    /**
     * Same bracket and error handling as a, queueing an r9.o_2 task that carries the headers
     * instead of a producer.
     */
    override fun d(headers: y0_2) {
        val call = C as r9.r_2
        z9.b_2.c()
        try {
            z9.b_2.a()
            z9.b_2.b()
            call.b.execute(r9.o_2(this, headers))
        } catch (e: Throwable) {
            try {
                z9.b_2.a.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        z9.b_2.a.javaClass
    }

    /**
     * Returns a request with the current id, spec and tag set, then readies the builder for reuse
     * with a new UUID and a field-by-field copy of the spec. A second call therefore yields a
     * request with a different id and a spec object separate from the first one.
     */
    fun e(): androidx.work.o_2 {
        val id = y as UUID
        val workSpec = B as p3.i_2
        val tags = C as HashSet<String>
        val request = androidx.work.o_2()
        request.a = id
        request.b = workSpec
        request.c = tags
        val constraints = workSpec.j
        // An entry in constraints.h.a or any of d, b or c counts. With the spec's q flag set, this
        // throws before any state changes, so the builder keeps its old id and spec.
        val hasUnsupportedConstraints = constraints.h.a.size > 0 || constraints.d || constraints.b || constraints.c
        if ((B as p3.i_2).q && hasUnsupportedConstraints) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
        }
        y = UUID.randomUUID()
        val previous = B as p3.i_2
        // copy of the spec for the next build, which gets the new id
        val copy = p3.i_2()
        // The defaults set first for b, e, f, j, l, m, p and r are all overwritten from previous
        // further down.
        copy.b = 1
        copy.e = androidx.work.g_2.c
        copy.f = copy.e
        copy.j = androidx.work.c_2.i
        copy.l = 1
        copy.m = 30000L
        copy.p = -1L
        copy.r = 1
        copy.a = previous.a
        copy.c = previous.c
        copy.b = previous.b
        copy.d = previous.d
        copy.e = androidx.work.g_2(previous.e)
        copy.f = androidx.work.g_2(previous.f)
        copy.g = previous.g
        copy.h = previous.h
        copy.i = previous.i
        val previousConstraints = previous.j
        // The constraints get a fresh object with b, c, a, d and e copied. Its h is then pointed
        // at the previous h object, so that object is shared by both specs.
        val constraintsCopy = androidx.work.c_2(0)
        constraintsCopy.a = 1
        constraintsCopy.f = -1L
        constraintsCopy.g = -1L
        constraintsCopy.h = androidx.work.e_2()
        constraintsCopy.b = previousConstraints.b
        constraintsCopy.c = previousConstraints.c
        constraintsCopy.a = previousConstraints.a
        constraintsCopy.d = previousConstraints.d
        constraintsCopy.e = previousConstraints.e
        constraintsCopy.h = previousConstraints.h
        copy.j = constraintsCopy
        copy.k = previous.k
        copy.l = previous.l
        copy.m = previous.m
        copy.n = previous.n
        copy.o = previous.o
        copy.p = previous.p
        copy.q = previous.q
        copy.r = previous.r
        B = copy
        // The new id goes only into the copy. The returned request still holds previous, whose a
        // keeps the old id.
        copy.a = (y as UUID).toString()
        return request
    }

    /**
     * A CANCELLED status with a deadline from call.h.a whose a() check passes is replaced by one
     * whose message starts "ClientCall was cancelled at or after deadline." and continues with
     * what call.i.j wrote into insight, paired with fresh trailers. Either outcome is queued as an
     * r9.p_2 task on call.b.
     */
    fun g(status: l1_2, trailers: y0_2) {
        var finalStatus = status
        var finalTrailers = trailers
        val call = C as r9.r_2
        var deadline: p9.p_2? = call.h.a
        call.e.javaClass
        if (deadline == null) {
            deadline = null
        }
        if (finalStatus.a == k1_2.CANCELLED && deadline != null && deadline.a()) {
            val insight = kotlin.jvm.internal.j0_2()
            call.i.j(insight)
            finalStatus = l1_2.h.a("ClientCall was cancelled at or after deadline. " + insight)
            finalTrailers = y0_2()
        }
        z9.b_2.b()
        call.b.execute(r9.p_2(this, finalStatus, finalTrailers))
    }

    /**
     * Only the encoder registered in y for a4.a_2 is used. With none, it throws l6.b_2 naming that
     * class; otherwise the encoder writes value through an o6.e_2 built over the stream and the
     * maps in y and B.
     */
    @Throws(IOException::class)
    fun j(value: a4.a_2, stream: ByteArrayOutputStream) {
        val encoders = y as HashMap<*, *>
        val context = o6.e_2(stream, encoders, B as HashMap<*, *>, C as l6.d_2)
        val encoder: l6.a_2? = encoders.get(a4.a_2::class.java) as l6.d_2?
        if (encoder == null) {
            throw l6.b_2("No encoder for " + a4.a_2::class.java)
        }
        encoder.a(value, context)
    }

    /**
     * Synchronized, so concurrent first calls build B only once. The first call applies the
     * adapter in y to C; later calls find B set and return.
     */
    @Synchronized
    fun k() {
        if ((B as com.google.android.gms.internal.consent_sdk.x?) == null) {
            B = (y as androidx.compose.runtime.livedata.a_2)
                .apply(C as z6.f_2) as com.google.android.gms.internal.consent_sdk.x
        }
    }

    /**
     * Makes one blocking GET to the URL in y with the query from B (built by h) and the headers in
     * C, and returns the response code with the body text.
     */
    @Throws(IOException::class)
    fun l(): c6.a_2 {
        y5.d_2.b()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = h(y as String, B as HashMap<*, *>)
            val message = "GET Request URL: " + url
            // Level 2 is Log.VERBOSE, so the full URL is logged only when verbose logging is
            // enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            // Both timeouts are 10000 ms; a slow server ends in SocketTimeoutException, which
            // propagates as an IOException.
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for ((key, value) in C as HashMap<String, String>) {
                connection.addRequestProperty(key, value)
            }
            connection.connect()
            // The code is read before the stream. For an error status, HttpURLConnection's
            // getInputStream throws, so such responses surface as an IOException instead of a
            // result.
            val responseCode = connection.responseCode
            stream = connection.inputStream
            if (stream != null) {
                val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // The body is read as UTF-8 in chunks of up to 8192 chars until read returns -1;
                // body stays null only when the stream is null.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            return c6.a_2(responseCode, body)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    fun m(runnable: Runnable) {
        (y as q3.i_2).execute(runnable)
    }

    /**
     * Returns the SystemIdInfo row for the work spec id, or null when none matches.
     */
    fun n(workSpecId: String?): p3.d_2? {
        val db: o2.k_2 = y as WorkDatabase_Impl
        val statement = o2.l.c(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        // Placeholder 1 is the WHERE value; which call fills it depends only on whether the id is
        // null.
        if (workSpecId == null) {
            statement.v(1)
        } else {
            statement.g(1, workSpecId)
        }
        db.b()
        val cursor = db.h(statement)
        val info: p3.d_2?
        try {
            val workSpecIdColumn = f5_2.n(cursor, "work_spec_id")
            val systemIdColumn = f5_2.n(cursor, "system_id")
            // Only the first row is read; any further rows are ignored. The cursor and the
            // statement are closed in every case.
            info = if (cursor.moveToFirst()) {
                val id = cursor.getString(workSpecIdColumn)
                val systemId = cursor.getInt(systemIdColumn)
                p3.d_2(id, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return info
    }

    /**
     * Caches the glyph check in metadata.c's low two bits: 0 means not checked yet, 2 means the
     * glyph exists and 1 means it does not. Only the first call per metadata runs hasGlyph; every
     * call returns whether the bits equal 2.
     */
    fun o(text: CharSequence, start: Int, end: Int, metadata: androidx.emoji2.text.x): Boolean {
        if ((metadata.c and 3) == 0) {
            val glyphChecker = C as androidx.emoji2.text.g_2
            val item = metadata.b()
            val offset = item.a(8)
            if (offset != 0) {
                (item.C as ByteBuffer).getShort(offset + item.x)
            }
            val defaultChecker = glyphChecker as androidx.emoji2.text.d_2
            val builderHolder = androidx.emoji2.text.d_2.b
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            val builder = builderHolder.get() as StringBuilder
            // The StringBuilder held in d_2.b is reused, so it is cleared before the chars from
            // start up to end are copied in.
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(text[index])
                index++
            }
            val paint = defaultChecker.a
            val candidate = builder.toString()
            o0.d_2.a
            val hasGlyph = paint.hasGlyph(candidate)
            val flags = metadata.c and 4
            // Bit 4 is kept and the others cleared. For example, c = 4 with a glyph becomes 6 and
            // the method returns true; c = 4 without one becomes 5 and it returns false.
            metadata.c = if (hasGlyph) flags or 2 else flags or 1
        }
        return (metadata.c and 3) == 2
    }

    /**
     * Adds a request header for l; a second call with the same name replaces the earlier value.
     */
    fun p(name: String, value: String) {
        (C as HashMap<String, String>).put(name, value)
    }

    /**
     * B's f runs between db.c and db.g. db.i is reached only when f returns normally, and g runs
     * in every case.
     */
    fun q(systemIdInfo: p3.d_2) {
        val db: o2.k_2 = y as WorkDatabase_Impl
        db.b()
        db.c()
        try {
            (B as p3.b_2).f(systemIdInfo)
            db.i()
        } finally {
            db.g()
        }
    }

    /**
     * Copies the widget's two dimension behaviours and current sizes into the shared measure
     * object, lets the measurer fill in results, and writes the sizes back to the widget.
     */
    fun r(measurer: androidx.constraintlayout.widget.f_2, widget: g0.d_2, remeasure: Boolean): Boolean {
        val measure = B as h0.b_2
        val behaviours = widget.c0
        val matchConstraints = widget.l
        measure.a = behaviours[0]
        measure.b = behaviours[1]
        measure.c = widget.l()
        measure.d = widget.i()
        measure.i = false
        measure.j = remeasure
        val horizontalMatch = measure.a == 3
        val verticalMatch = measure.b == 3
        val horizontalRatio = horizontalMatch && widget.L > 0.0f
        val verticalRatio = verticalMatch && widget.L > 0.0f
        // Example: with behaviour 3 on the horizontal side, widget.L at 1.5 and l[0] equal to 4,
        // the measurer receives 1 for that side. Any other l[0], or L at 0, keeps the 3.
        if (horizontalRatio && matchConstraints[0] == 4) {
            measure.a = 1
        }
        if (verticalRatio && matchConstraints[1] == 4) {
            measure.b = 1
        }
        measurer.a(widget, measure)
        widget.y(measure.e)
        widget.v(measure.f)
        widget.w = measure.h
        widget.P = measure.g
        widget.w = widget.P > 0
        measure.j = false
        // i is cleared before measurer.a runs, so this is true only when the measurer set it.
        return measure.i
    }

    /**
     * Plays only if a SoundPool is present and the key has an entry in C's map. Playback is at
     * full volume on both channels, priority 0, with no loop and at normal rate.
     */
    fun s(soundKey: Int) {
        if ((B as SoundPool?) != null) {
            if ((C as SparseIntArray).indexOfKey(soundKey) < 0) {
                return
            }
            val soundId = (C as SparseIntArray).get(soundKey)
            (B as SoundPool).play(soundId, 1.0f, 1.0f, 0, 0, 1.0f)
        }
    }

    /**
     * Any dispatch still pending in C is run right away, so events keep their order. The new one
     * is then stored and posted ahead of everything else in the Handler's queue.
     */
    fun t(event: androidx.lifecycle.l) {
        val pending = C as androidx.fragment.app.i_2?
        pending?.run()
        val dispatch = androidx.fragment.app.i_2(y as androidx.lifecycle.u, event)
        C = dispatch
        (B as Handler).postAtFrontOfQueue(dispatch)
    }

    override fun toString(): String {
        when (x) {
            // Kind 5 prints only the parts that are set. For example, an action "VIEW" with no uri
            // or mime type gives "NavDeepLinkRequest{ action=VIEW }".
            5 -> {
                val mimeType = C as String?
                val action = B as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = y as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            // Kind 11 prints the name and then the chained values separated by ", ". An array
            // value goes through deepToString with its outer brackets cut off. For example, name
            // "Box" holding 1 and int[]{2, 3} gives "Box{1, [2, 3]}".
            11 -> {
                val builder = StringBuilder(32)
                builder.append(y as String)
                builder.append('{')
                var holder = (B as a0_2).b
                var separator = ""
                while (holder != null) {
                    val value = holder.a
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.b
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Walks the text from start to end by code point, following child nodes from the root in B's
     * C. It reports each completed emoji to the callback until maxEmojiCount emojis are reached or
     * the callback returns false, and returns callback.d().
     */
    fun u(
        text: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        callback: androidx.emoji2.text.p_2
    ): Any? {
        val state = c22((B as n3.g_2).C as androidx.emoji2.text.u)
        var position = start
        var codePoint = Character.codePointAt(text, position)
        var emojiCount = 0
        var keepProcessing = true
        // start of the sequence currently being matched
        var markStart = position
        // The loop stops at end, at maxEmojiCount reported emojis, or as soon as callback.e
        // returns false.
        while (position < end && emojiCount < maxEmojiCount && keepProcessing) {
            val children = (state.b as androidx.emoji2.text.u).a
            val next = if (children == null) null else children.get(codePoint) as androidx.emoji2.text.u?
            // 1: reset, 2: advance, 3: emoji found
            val action: Int
            // When state.d is not 2, no sequence is under way: a child of the current node starts
            // one with length 1, and no child means a reset.
            if (state.d != 2) {
                if (next == null) {
                    state.a()
                    action = 1
                } else {
                    state.d = 2
                    state.b = next
                    state.f = 1
                    action = 2
                }
            } else if (next != null) {
                state.b = next
                state.f++
                action = 2
            } else if (codePoint == 65038) {
                // U+FE0E, the text presentation selector, met during a sequence drops it and
                // restarts.
                state.a()
                action = 1
            } else if (codePoint != 65039) {
                // Any other code point with no child ends the path. It counts as an emoji only if
                // the node reached has b set, and a one-code-point match also needs state.b() to
                // pass.
                val current = state.b as androidx.emoji2.text.u
                if (current.b != null) {
                    if (state.f == 1) {
                        if (!state.b()) {
                            state.a()
                            action = 1
                        } else {
                            state.c = state.b as androidx.emoji2.text.u
                            state.a()
                            action = 3
                        }
                    } else {
                        state.c = current
                        state.a()
                        action = 3
                    }
                } else {
                    state.a()
                    action = 1
                }
            } else {
                // U+FE0F, the emoji presentation selector, is stepped over without changing the
                // node.
                action = 2
            }
            state.e = codePoint
            when (action) {
                1 -> {
                    // A reset resumes one code point after markStart, not where the match failed.
                    // For example, a failed match that began at 0 with a one-char code point
                    // restarts at position 1.
                    position = Character.charCount(Character.codePointAt(text, markStart)) + markStart
                    if (position < end) {
                        codePoint = Character.codePointAt(text, position)
                    }
                    markStart = position
                }
                2 -> {
                    position = Character.charCount(codePoint) + position
                    if (position < end) {
                        codePoint = Character.codePointAt(text, position)
                    }
                }
                3 -> {
                    // A found emoji is reported unless replaceAll is false and o says its glyph
                    // already renders. Either way the next match starts where this one ended.
                    if (replaceAll || !o(text, markStart, position, (state.c as androidx.emoji2.text.u).b)) {
                        keepProcessing = callback.e(text, markStart, position, (state.c as androidx.emoji2.text.u).b)
                        emojiCount++
                    }
                    markStart = position
                }
            }
        }
        // A match still open when the text ends is reported under the same rules as a found emoji,
        // as long as the count and the callback's last answer allow it.
        if (state.d == 2 && (state.b as androidx.emoji2.text.u).b != null && (state.f > 1 || state.b())
            && emojiCount < maxEmojiCount && keepProcessing
            && (replaceAll || !o(text, markStart, position, (state.b as androidx.emoji2.text.u).b))
        ) {
            callback.e(text, markStart, position, (state.b as androidx.emoji2.text.u).b)
        }
        return callback.d()
    }

    /**
     * Deletes through the statement acquired from C. The id is bound the same way as in n, the
     * execute step runs between db.c and db.g, and the statement is handed back to C in finally.
     */
    fun v(workSpecId: String?) {
        val db: o2.k_2 = y as WorkDatabase_Impl
        db.b()
        val deleteStatement: j8.h_2 = C as p3.e_2
        val statement: x2.i_2 = deleteStatement.a()
        if (workSpecId == null) {
            statement.v(1)
        } else {
            statement.g(1, workSpecId)
        }
        db.c()
        try {
            statement.a()
            db.i()
        } finally {
            db.g()
            deleteStatement.d(statement)
        }
    }

    /**
     * Schedules, or skips, one upload job per transport context, with a delay taken from config.a
     * and conditions taken from the priority's flags.
     */
    fun w(transportContext: x3.i_2, attemptNumber: Int, force: Boolean) {
        val config = C as d4.b_2
        val context = y as Context
        val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = transportContext.a
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = transportContext.c
        checksum.update(buffer.putInt(h4.a_2.a(priority)).array())
        val extras = transportContext.b
        if (extras != null) {
            checksum.update(extras)
        }
        // The job id is the Adler32 checksum of the package name, the backend name, the priority
        // as four bytes and any extras, so the same context always maps to the same id.
        val jobId = checksum.value.toInt()
        // Without force, a pending job with this id whose stored attempt is already at or above
        // attemptNumber makes the method return. Once the id is found with a lower attempt, the
        // search stops and the job is rescheduled.
        if (!force) {
            for (jobInfo in jobScheduler.allPendingJobs) {
                val attempt = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (attempt >= attemptNumber) {
                        f2_2.l("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext)
                        return
                    }
                    break
                }
            }
        }
        // The backend's next allowed request time comes from the database; with no matching row it
        // is 0.
        val cursor = (B as e4.j_2).a().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(backendName, h4.a_2.a(priority).toString())
        )
        val nextRequest: Long = try {
            if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, serviceComponent)
        builder.setMinimumLatency(config.a(priority, nextRequest, attemptNumber))
        val flags = (config.b.get(priority) as d4.c_2).c
        // Network type 2 is NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY; charging and idle
        // are required only when their flags are present.
        if (flags.contains(d4.d_2.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(d4.d_2.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(d4.d_2.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", backendName)
        bundle.putInt("priority", h4.a_2.a(priority))
        if (extras != null) {
            // Extras are stored as a Base64 string with default flags, because a PersistableBundle
            // cannot hold a byte array.
            bundle.putString("extras", Base64.encodeToString(extras, 0))
        }
        builder.setExtras(bundle)
        val args = arrayOf<Any?>(transportContext, jobId, config.a(priority, nextRequest, attemptNumber), nextRequest, attemptNumber)
        val tag = f2_2.w("JobInfoScheduler")
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args
                )
            )
        }
        // JobScheduler replaces any job that has the same id, so a reschedule overrides the
        // pending attempt rather than adding a second job.
        jobScheduler.schedule(builder.build())
    }

    /**
     * Q and R are set to 0 while y and v receive the new width and height, then restored with
     * negative values clamped to 0. The container in C gets E afterwards.
     */
    fun x(layout: g0.e_2, width: Int, height: Int) {
        val minWidth = layout.Q
        val minHeight = layout.R
        layout.Q = 0
        layout.R = 0
        layout.y(width)
        layout.v(height)
        layout.Q = if (minWidth < 0) 0 else minWidth
        layout.R = if (minHeight < 0) 0 else minHeight
        (C as g0.e_2).E()
    }

    /**
     * Keeps at most six distinct values, oldest first, and stores them as keyBase_size plus
     * keyBase_0 onward. For example, [a,b,c,d,e,f] plus c gives [a,b,d,e,f,c], and then adding g
     * gives [b,d,e,f,c,g].
     */
    fun y(value: String, update: Boolean) {
        val activity = y as MainActivity
        val recent = C as ArrayList<String>
        // Every copy of value is removed before it is appended, so the list never holds
        // duplicates.
        while (recent.remove(value)) {
        }
        recent.add(value)
        while (recent.size > 6) {
            recent.removeAt(0)
        }
        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        val keyBase = B as String
        editor.putInt(keyBase + "_size", recent.size)
        for (index in 0 until recent.size) {
            editor.putString(keyBase + "_" + index, recent[index])
        }
        editor.apply()
        if (update && !activity.t().e) {
            activity.W()
        }
    }

    /**
     * Returns early when no view is held in C. Otherwise the sf1 task runs through runOnUiThread,
     * so this may be called from any thread.
     */
    fun z() {
        Log.i("HsdpLoadingPanel", "try to hideLoading")
        val view = C as View? ?: return
        (y as Activity).runOnUiThread(sf1(8, this, view))
    }

    /**
     * Returns a new c0 built from the Application held in B's y, the h0_2.b executor after j0_2.c
     * is called with it, and the source from C's zzb.
     */
    override fun zzb(): Any {
        (y as f7).zzb() as com.google.android.gms.internal.consent_sdk.b_2
        val application = (B as c6_2).y as Application
        val executor = h0_2.b
        com.google.android.gms.internal.consent_sdk.j0_2.c(executor)
        val source = (C as f7).zzb() as com.google.android.gms.internal.consent_sdk.b0_2
        return c0(application, executor, source, false)
    }

    companion object {
        /**
         * Appends the encoded query to url. For example, "api" with a=1 and b="x y" gives
         * "api?a=1&b=x+y", "api?k=v" gives "api?k=v&a=1&b=x+y", and a URL already ending in "&"
         * gets no second one. Pairs follow the map's iteration order, a null value gives "key=",
         * and an empty map makes the first next() throw NoSuchElementException.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun h(url: String, queryParams: HashMap<*, *>): String {
            val builder = StringBuilder()
            val iterator = queryParams.entries.iterator()
            val first = iterator.next()
            builder.append(first.key as String)
            builder.append("=")
            builder.append(if (first.value != null) URLEncoder.encode(first.value as String, "UTF-8") else "")
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key as String)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return url + (if (!url.endsWith("&")) "&" + query else query)
            }
            return url + "?" + query
        }

        /**
         * With no modifier keys and a collapsed cursor, deletes a whole emoji span in one
         * keystroke when the cursor is inside it, or at its end for a backspace, or at its start
         * for a forward delete. For example, a span 3..5 with the cursor at 5 and a backspace
         * removes 3..5 and returns true; otherwise it returns false.
         */
        @JvmStatic
        fun i(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, androidx.emoji2.text.y::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
