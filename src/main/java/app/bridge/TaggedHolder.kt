/*
 * Gathers many unrelated callback and helper roles in one holder: the integer tag picks the
 * behaviour and the delegate field holds the object that behaviour casts and works on. Each method
 * assumes the delegate has the type its role needs, and a mismatched pairing fails with a
 * ClassCastException on first use. The larger pieces are a recursive converter from Map, List and
 * scalar inputs to proto values, a balancing push onto a Stack of byte sequences, and a
 * compare-and-set update of a MutableStateFlow of store states. Others handle web messages that
 * start and finish sessions, and companion helpers build a timestamp proto, read a one-character
 * consent code, and create or check a fixed SQLite schema.
 */
package app.bridge

import android.app.Service
import android.net.Uri
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.webkit.WebView

import api.DeleteSentinel
import api.DocRef
import api.FieldValueSentinel
import api.ServerTimestampSentinel

import appset.AppSetIdClient

import boundary.ReflectionBridge

import bytes.ByteSequence
import bytes.RopeSequence

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.a01
import com.google.android.gms.internal.ads.hk1
import com.google.android.gms.internal.ads.ka_2
import com.google.android.gms.internal.ads.wz0
import com.google.android.gms.internal.ads.yp0
import com.google.android.gms.internal.measurement.b4
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l1_2
import com.google.android.gms.internal.measurement.y0_2
import com.google.android.gms.internal.play_billing.f2_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.protobuf.z1_2

import common.MessagePortHandle
import common.TaggedResult

import datastore.DataState
import datastore.HeldState
import datastore.ReadErrorState
import datastore.StoreState
import datastore.UnexpectedState
import datastore.UninitializedState

import delegates.LazyAccess

import descriptors.ClassDeclaration
import descriptors.ClassifierDeclaration
import descriptors.DescriptorHook

import encoding.Base64Codec

import events.EventListener

import firestoreproto.ArrayValue
import firestoreproto.MapValue
import firestoreproto.ProtoValue

import graph.NeighborSource

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

import mapper.ConversionPath
import mapper.PlainTypeConverter

import measurement.ConsentSettings
import measurement.ConsentStatus
import measurement.CoreService
import measurement.MeasurementController
import measurement.UploadCallback
import measurement.WbChangeHandler

import metadata.MetadataVersion

import model.DatabaseId
import model.DocumentFieldPath
import model.ObjectData

import names.ClassIdentifier

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import peers.PeerFactory

import repository.DataRepository

import resolve.StaticScopeResolver

import rpc.HeaderSet

import schema.ColumnInfo
import schema.ForeignKeyInfo
import schema.IndexInfo
import schema.TableInfo

import scopes.PackageScope
import scopes.StaticScope

import sqlite.SupportSqliteDatabase

import storage.Lockable

import streams.StreamSource

import support.TaskUtils
import app.callbacks.ValidationResult

import time.TimePoint

import tracing.PerfTrace

import transform.FieldTransform
import transform.ServerTimestampOp

import transport.StreamHandle
import transport.TransportState

import types.TypeRef

import webmsg.WebPayload

// Holder whose behaviour depends on [tag]; [delegate] is the object that tag works on.
open class TaggedHolder private constructor(
    @JvmField val tag: Int, @JvmField var delegate: Any?,
) : WebMessageListenerBoundaryInterface, Continuation<Any?, Any?>, NeighborSource, StreamSource,
    WebViewFactoryBridge, OnCompleteListener<Any?>, Lockable, UploadCallback, WbChangeHandler, DescriptorHook {

    /**
     * Picks a default delegate from the tag alone, so callers using this constructor get a
     * delegate whose type matches the tag-specific methods; any tag not listed gets the state flow
     * used by currentState and updateState.
     */
    constructor(tag: Int) : this(
        tag,
        when (tag) {
            // An empty Stack is the delegate pushRope expects; pushRope casts it to
            // Stack<ByteSequence>.
            7 -> Stack<Any?>()
            // Tag 17 starts with no delegate, so any method that casts delegate to a non-null type
            // would fail until it is set through the mutable field.
            17 -> null
            // An empty insertion-ordered map; iteration follows the order in which keys were first
            // put.
            23 -> LinkedHashMap<Any?, Any?>()
            else -> MutableStateFlow<StoreState>(UninitializedState.INSTANCE)
        }
    )

    /**
     * Tag 26 with a Service; Preconditions.checkNotNull throws NullPointerException on null here,
     * so a missing service fails at construction instead of at first use.
     */
    constructor(service: Service) : this(26, Preconditions.checkNotNull(service))

    /**
     * Same fields as the primary constructor but with the value first; named arguments keep the
     * two from being swapped.
     */
    constructor(value: Any?, tag: Int) : this(tag = tag, delegate = value)

    /**
     * Tag 19 pairs the holder with a DataRepository delegate.
     */
    constructor(repo: DataRepository) : this(19, repo)

    /**
     * Tag 11 wraps the flag in an AtomicBoolean so it can be read and changed across threads
     * without extra locking.
     */
    constructor(initial: Boolean) : this(11, AtomicBoolean(initial))

    /**
     * Forwards an upload result to the delegate chosen by tag; the parameters pass through
     * unchanged.
     */
    override fun reportEvent(
        key: String?,
        level: Int,
        message: Throwable?,
        data: ByteArray?,
        params: Map<String, String?>?,
    ) {
        when (tag) {
            // The MeasurementController path receives only level, message and data; key and params
            // are dropped for tag 25.
            25 -> (delegate as MeasurementController).onResponse(level, message, data)
            else -> (delegate as CoreService).handleUploadResult(key, level, message, data, params)
        }
    }

    /**
     * Reports the feature names the delegate factory supports, with no filtering or copying of the
     * returned array.
     */
    override fun factoryFeatures(): Array<String> {
        return (this.delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        // Wraps the factory's handler in the boundary interface.
        val lifecycleStateProxy = delegate as WebViewProviderFactoryBoundaryInterface
        val proxyHandler = lifecycleStateProxy.createWebView(view)
        // The explicit cast makes a wrongly typed result from castTo fail here with
        // ClassCastException rather than later at the caller.
        val castedProxy = ReflectionBridge.castTo(WebViewProviderBoundaryInterface::class.java, proxyHandler) as WebViewProviderBoundaryInterface
        return castedProxy
    }

    // Static scopes of the class declarations among the supertypes of `node`.
    override fun collectSupertypes(node: Any?): Iterable<*> {
        // The delegate must be a StaticScopeResolver; it maps each class declaration found below
        // to its scope.
        val resolver = this.delegate as StaticScopeResolver
        // The node must be a ClassDeclaration; its type constructor supplies the direct supertypes
        // that are walked in order.
        val supertypes: Collection<*> = (node as ClassDeclaration).typeConstructor().supertypes()
        val list = ArrayList<StaticScope>()
        @Suppress("UNCHECKED_CAST")
        for (type in supertypes as Iterable<TypeRef>) {
            val classifier: ClassifierDeclaration? = type.typeConstructor().declaration()
            var scope: StaticScope? = null
            // original() is read before the type test, so a substituted or copied classifier
            // resolves to its source declaration.
            val original: ClassifierDeclaration? = classifier?.original()
            // Supertypes whose classifier is not a class declaration, such as a type parameter,
            // end up with a null declaration and are skipped.
            val declaration = if (original is ClassDeclaration) original else null
            if (declaration != null) {
                scope = resolver.scopeFor(declaration)
            }
            // A declaration the resolver has no scope for adds nothing, so the result can be
            // shorter than the supertype list, and is empty when none resolve.
            if (scope != null) {
                list.add(scope)
            }
        }
        // Returns a fresh list in supertype order; callers can iterate it as neighbours of the
        // node.
        return list
    }

    /**
     * Resumes a suspended coroutine from a finished Task, so a coroutine can await any Task that
     * takes this holder as its completion listener.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = delegate as CancellableContinuation<Any?>
        val failure = task.exception
        // An exception takes precedence: a task with a non-null exception resumes with failure
        // even if it also reports isCanceled.
        if (failure == null) {
            if (task.isCanceled) {
                // A canceled task without an exception cancels the continuation with no cause
                // instead of resuming it.
                continuation.cancel(null)
            } else {
                // A successful result, including a null one, resumes the coroutine through
                // Result.success.
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            // The task's exception is rethrown at the suspension point through Result.failure.
            continuation.resumeWith(Result.failure(failure))
        }
    }

    /**
     * Always advertises exactly these two message-listener features, whatever the delegate is.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    // Hands out the held stream once; later calls return null.
    fun takeStream(): InputStream? {
        // The nullable cast lets a second call succeed and return null; clearing the field
        // afterwards means each stream is handed to at most one caller.
        val streamToConsume = delegate as InputStream?
        this.delegate = null
        return streamToConsume
    }

    /**
     * Handles a message posted from a page: it wraps the message ports, extracts the payload and,
     * for string payloads holding JSON, starts or finishes a session on the delegate's service.
     */
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler,
    ) {
        val webMessageBridge = ReflectionBridge.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        // Wraps the ports attached to the message.
        val httpPorts = webMessageBridge.getPorts()
        // One handle per port, in the same order as the ports on the message; a message without
        // ports gives an empty array.
        val portHandles = arrayOfNulls<MessagePortHandle>(httpPorts.size)
        for (index in httpPorts.indices) {
            val proxyHandler = httpPorts[index]
            val portHandle = MessagePortHandle()
            portHandle.port = ReflectionBridge.castTo(WebMessagePortBoundaryInterface::class.java, proxyHandler) as WebMessagePortBoundaryInterface
            portHandles[index] = portHandle
        }
        val payload: WebPayload?
        if (BridgeFeatures.messagePayload.isSupported()) {
            // With payload support, the type code picks the accessor: 0 reads a string and 1 reads
            // an array buffer.
            val messagePayload = ReflectionBridge.castTo(WebMessagePayloadBoundaryInterface::class.java, webMessageBridge.getMessagePayload()) as WebMessagePayloadBoundaryInterface
            val webMessagePayloadType = messagePayload.getType()
            // Any type code other than 0 or 1 yields a null payload, which makes the whole handler
            // do nothing further.
            payload = if (webMessagePayloadType == 0) {
                WebPayload(messagePayload.getAsString())
            } else {
                // 1 is an array buffer; any other type is dropped.
                if (webMessagePayloadType == 1) {
                    WebPayload(messagePayload.getAsArrayBuffer())
                } else {
                    null
                }
            }
        } else {
            // Without payload support only the legacy string data is available, so the payload is
            // always built from it.
            val legacyMessage = webMessageBridge.getData()
            payload = WebPayload(legacyMessage)
        }
        // A null payload, which only the unknown-type case produces, ends the handler silently.
        if (payload != null) {
            val jsReplyProxyBridge: IsomorphicObjectBoundaryInterface =
                ReflectionBridge.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // The reply peer is fetched or created before the type check, so it exists even when
            // the method then throws.
            val replyPeer = jsReplyProxyBridge.getOrCreatePeer(PeerFactory(jsReplyProxyBridge, 1)) as ReplyProxyPeer
            val delegateYp0 = delegate as yp0
            // The delegate must be a yp0 whose y field holds the a01 that starts and tracks
            // sessions.
            val sessionService = delegateYp0.y as a01
            val accessorType = payload.type
            // Only string payloads are accepted; an array-buffer payload reaches this branch and
            // throws IllegalStateException.
            if (accessorType != 0) {
                // 1 = ArrayBuffer, 0 = String
                val str = if (accessorType != 0) (if (accessorType != 1) "Unknown" else "ArrayBuffer") else "String"
                throw IllegalStateException("Wrong data accessor type detected. ".plus(str).plus(" expected, but got ").plus("String"))
            } else {
                val messageJsonString = payload.data
                try {
                    // Both the method name and data.adSessionId are read before any dispatch, so a
                    // message lacking either throws JSONException and is only logged, even for
                    // unknown methods.
                    val messageJson = JSONObject(messageJsonString)
                    val method = messageJson.getString("method")
                    val sessionId = messageJson.getJSONObject("data").getString("adSessionId")
                    // startSession passes the session id straight to the service; the service
                    // decides what happens to a repeated id.
                    if (method == "startSession") {
                        sessionService.a(sessionId)
                    } else {
                        // Any method other than startSession and finishSession is ignored without
                        // logging.
                        if (method == "finishSession") {
                            val sessions = sessionService.d
                            // The sessions map on the service is keyed by session id; an unknown
                            // id finds nothing and the call is a no-op.
                            val session = sessions.get(sessionId) as wz0?
                            if (session != null) {
                                // c() is called on the session before its entry is removed, so the
                                // map still holds it while c() runs.
                                session.c()
                                sessions.remove(sessionId)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Malformed JSON is logged through hk1 and swallowed, so a bad page message
                    // never reaches the caller.
                    hk1.i("Error parsing JS message in JavaScriptSessionService.", e)
                }
            }
        }
    }

    // Adds a piece to the rope stack, merging smaller ropes so the stack stays balanced.
    fun pushRope(piece: ByteSequence) {
        // Balanced pieces are pushed, possibly after merging with smaller ropes on top; unbalanced
        // ropes are split and their halves pushed left first, keeping byte order.
        if (piece.isBalanced()) {
            val byteSize = piece.size()
            val minimumRopeSize = RopeSequence.MIN_LENGTH_BY_DEPTH
            // Finds the depth bucket for the piece's size in the minimum-length table; an exact
            // match returns its index directly.
            var depthIndex = Arrays.binarySearch(minimumRopeSize, byteSize)
            if (depthIndex < 0) {
                // A miss returns -(insertion point) - 1, and this turns it into insertion point -
                // 1, the last entry not above the size; for example a return of -4 gives -3, then
                // 3, then depthIndex 2.
                depthIndex = depthIndex.plus(1).unaryMinus().minus(1)
            }
            // The next bucket's minimum is the bar a rope on top must reach before the piece can
            // sit above it unmerged.
            val minimumBySizeRope = minimumRopeSize[depthIndex + 1]
            @Suppress("UNCHECKED_CAST")
            val ropes = delegate as Stack<ByteSequence>
            // Merges only when the top rope is shorter than the piece's depth allows.
            if (!ropes.isEmpty() && ropes.peek().size() < minimumBySizeRope) {
                // The lower bucket's minimum decides how many more small ropes are folded into the
                // popped one before the piece is attached.
                val minimumBottomFillLevel = minimumRopeSize[depthIndex]
                var nextRope: ByteSequence = ropes.pop()
                // Pops every further rope shorter than that minimum, each new one becoming the
                // left part, so bytes already on the stack stay ahead of newer ones.
                while (!ropes.isEmpty() && ropes.peek().size() < minimumBottomFillLevel) {
                    val head = ropes.pop()
                    nextRope = RopeSequence(head, nextRope)
                }
                // The piece always goes on the right, keeping its bytes after everything merged
                // from the stack.
                var combined = RopeSequence(nextRope, piece)
                // Keeps absorbing ropes from the stack while the rope below is shorter than the
                // next bucket's minimum for the combined length, so sizes grow from top to bottom.
                while (!ropes.isEmpty()) {
                    val depthLengths = RopeSequence.MIN_LENGTH_BY_DEPTH
                    var floorIndex = Arrays.binarySearch(depthLengths, combined.totalLength)
                    if (floorIndex < 0) {
                        floorIndex = floorIndex.plus(1).unaryMinus().minus(1)
                    }
                    val nextSlotIndex = depthLengths[floorIndex + 1]
                    // Stops as soon as the rope below is long enough; everything deeper is already
                    // at least as long and needs no merge.
                    if (ropes.peek().size() >= nextSlotIndex) {
                        break
                    }
                    val head = ropes.pop()
                    combined = RopeSequence(head, combined)
                }
                // Exactly one rope replaces the piece and everything it absorbed, so the stack
                // never gains more than one entry per balanced piece.
                ropes.push(combined)
            } else {
                // With an empty stack or a top rope that is already long enough, the piece is
                // pushed unchanged.
                ropes.push(piece)
            }
        } else {
            // Unbalanced ropes are split and each half goes through the same rules, recursing
            // until balanced pieces remain.
            if (piece is RopeSequence) {
                pushRope(piece.left)
                pushRope(piece.right)
            } else {
                val input = "Has a new type of ByteString been created? Found " + piece.javaClass
                // Any unbalanced sequence that is not a RopeSequence cannot be split, so it is
                // rejected with its class in the message.
                throw IllegalArgumentException(input)
            }
        }
    }

    /**
     * The delegate must be a ReentrantLock; lock() blocks until the lock is free and counts nested
     * calls from the same thread.
     */
    override fun lock() {
        (this.delegate as ReentrantLock).lock()
    }

    /**
     * Each unlock() must match an earlier lock() on the same thread; ReentrantLock throws
     * IllegalMonitorStateException otherwise.
     */
    override fun unlock() {
        (this.delegate as ReentrantLock).unlock()
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        // Wraps the factory's handler in the boundary interface.
        val wrapper = delegate as WebViewProviderFactoryBoundaryInterface
        val invocationHandler = wrapper.profileStore
        // The explicit cast makes a wrongly typed result from castTo fail here with
        // ClassCastException rather than at the caller.
        val bound = ReflectionBridge.castTo(ProfileStoreBoundaryInterface::class.java, invocationHandler) as ProfileStoreBoundaryInterface
        return bound
    }

    override fun getStatics(): StaticsBoundaryInterface {
        // Wraps the factory's handler in the boundary interface.
        val lifecycleStateProxy = delegate as WebViewProviderFactoryBoundaryInterface
        val invocationHandler = lifecycleStateProxy.statics
        // Same pattern as getProfileStore, applied to the factory's statics handler.
        val bound = ReflectionBridge.castTo(StaticsBoundaryInterface::class.java, invocationHandler) as StaticsBoundaryInterface
        return bound
    }

    /**
     * Looks up the JVM class for a class id through the delegate ClassLoader and returns it
     * wrapped with tag 27, or null when either step finds nothing.
     */
    fun loadKotlinClass(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): TaggedResult? {
        val loader = delegate as ClassLoader
        // Nested names use '$' as on the JVM, so a relative name Outer.Inner becomes Outer$Inner.
        val relativeName = classId.relativeClassName().asString().replace('.', '$')

        // Classes in the root package get no prefix; for package a.b the result is
        // a.b.Outer$Inner.
        val className = if (!classId.packageName().isRoot()) {
            classId.packageName().toString() + "." + relativeName
        } else {
            relativeName
        }
        // b4.B gets the loader and the binary name; a null result means no class was found and the
        // method returns null.
        val loaded = b4.B(loader, className)
        if (loaded != null) {
            val kotlinJvmBinaryClass = e4_2.k(loaded)
            if (kotlinJvmBinaryClass != null) {
                // Only a non-null value from e4_2.k is returned; otherwise control falls through
                // to null.
                return TaggedResult(kotlinJvmBinaryClass, 27)
            }
        }
        return null
    }

    /**
     * Tag 2 merges a stored list of tasks; any other tag maps App Set ID failures to a fallback
     * request or a clearer failed task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            2 -> {
                // Copies the delegate list first, so later changes to that list do not affect the
                // tasks being combined.
                val listInternal = ArrayList<Any?>()
                @Suppress("UNCHECKED_CAST") listInternal.addAll(delegate as List<Any?>)
                return TaskUtils.combineAll(listInternal)
            }
            else -> {
                val client = delegate as AppSetIdClient
                var outcome: Any? = task
                // Successful and canceled tasks are returned unchanged; only real failures are
                // examined.
                if (!task.isSuccessful && !task.isCanceled) {
                    val exception = task.exception
                    if (exception is ApiException) {
                        // Only ApiException status codes are mapped; other exception types and
                        // unlisted codes return the original failed task.
                        when (exception.statusCode) {
                            43001, 43002, 43003, 17 -> {
                                // Status codes 43001, 43002, 43003 and 17 switch to the client's
                                // fallback source and return its task in place of the failure.
                                outcome = client.fallback.requestInfo()
                            }

                            43000 -> {
                                // 43000 becomes a failed task with a retry-later message; the
                                // original exception is not attached to it.
                                outcome = TaskUtils.failedTask(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                            }

                            15 -> {
                                // 15 is reported as a timeout through a new failed task; as above,
                                // the original exception is dropped.
                                outcome = TaskUtils.failedTask(Exception("The operation to get app set ID timed out. Please try again later."))
                            }
                        }
                    }
                }
                // The returned value is either the original task or a replacement task, depending
                // on the branches above.
                return outcome
            }
        }
    }

    /**
     * Registers a listener at most once; the list holds listener and wrapper pairs so later calls
     * can compare against the listener itself.
     */
    fun addEventListener(listener: EventListener) {
        val delegateL1 = delegate as l1_2
        // A null listener throws NullPointerException here, before the list is locked.
        Preconditions.checkNotNull(listener)
        val listeners = delegateL1.d
        // The duplicate check and the add run under the list's own monitor, so two threads cannot
        // register the same listener twice.
        val wrapper = synchronized(listeners) {
            for (j in listeners.indices) {
                if (listener == (listeners[j] as Pair<*, *>).first) {
                    android.util.Log.w("FA", "OnEventListener already registered.")
                    // This return leaves addEventListener itself, because synchronized is inline;
                    // a duplicate is only logged and nothing else is registered.
                    return
                }
            }
            // The i1_2 wrapper is created once per listener and stored beside it, so the same
            // object is passed on below.
            val created = i1_2(listener)
            listeners.add(Pair(listener, created))
            created
        }
        // With g present, registration is tried on the calling thread first; success returns
        // immediately.
        if (delegateL1.g != null) {
            try {
                delegateL1.g.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
                android.util.Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                android.util.Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                android.util.Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                android.util.Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                android.util.Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                android.util.Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                android.util.Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                android.util.Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when g is null or the direct call threw one of the caught exceptions; the
        // wrapper is handed to c inside a y0_2 with code 3 for a second attempt. Other exception
        // types propagate to the caller.
        delegateL1.c(y0_2(delegateL1, wrapper, 3))
    }

    /**
     * Writes request headers for the delegate stream; a non-null payload also switches the request
     * to GET and puts the payload in the path.
     */
    fun sendRequest(headers: HeaderSet, payload: ByteArray?) {
        PerfTrace.startTask()
        try {
            // The path is the method's full name after a slash, so a method named svc/Call becomes
            // /svc/Call.
            var path = "/" + ((this.delegate as StreamHandle).method.fullName as String)
            if (payload != null) {
                (this.delegate as StreamHandle).useGet = true
                // The payload is appended Base64-encoded as the query, giving for example
                // /svc/Call?<base64 of payload>.
                path = path + "?" + Base64Codec.DEFAULT.encode(payload)
            }
            // Headers are written while holding the transport state's lock, so they cannot
            // interleave with other writers that use the same lock.
            synchronized((this.delegate as StreamHandle).state.lock) {
                TransportState.writeHeaders((this.delegate as StreamHandle).state, headers, path)
            }
        } catch (th: Throwable) {
            try {
                PerfTrace.impl.javaClass
            } catch (th2: Throwable) {
                // A failure while closing the trace is attached as suppressed, so the original
                // error is the one thrown.
                th.addSuppressed(th2)
            }
            throw th
        }
        // Ends the trace scope.
        PerfTrace.impl.javaClass
    }

    /**
     * Converts a top-level input into object data; only inputs that convert to a map value are
     * accepted.
     */
    fun parseData(input: Any, k4: k4_2): ObjectData {
        if (input.javaClass.isArray) {
            // Arrays are rejected before conversion, so the message names them explicitly instead
            // of reporting an unsupported type.
            throw IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was an array")
        }
        // The input is first turned into plain maps, lists and scalars with an empty path; the !!
        // means a top-level sentinel that yields null throws NullPointerException here.
        val parsed = parseValue(PlainTypeConverter.convert(input, ConversionPath.EMPTY), k4)!!
        // 11 is the map kind.
        if (parsed.valueKind() != 11) {
            throw IllegalArgumentException(
                "Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + input.javaClass.name
            )
        }
        return ObjectData(parsed)
    }

    @Suppress("UNCHECKED_CAST")
    fun parseValue(input: Any?, k4: k4_2): ProtoValue? {
        // A null path means the value sits inside an array, where field paths are not tracked and
        // sentinels are refused.
        val path = k4.B as DocumentFieldPath?
        val accumulator = k4.y as ka_2
        if (input is Map<*, *>) {
            val map: Map<*, *> = input
            // An empty map is itself a leaf, so its own path is recorded; a non-empty map records
            // only its children's paths.
            if (map.isEmpty()) {
                if (path != null && !path.isEmpty()) {
                    (accumulator.B as HashSet<Any?>).add(path)
                }
                val emptyBuilder = ProtoValue.newBuilder()
                emptyBuilder.setMap(MapValue.getDefault())
                return emptyBuilder.b() as ProtoValue
            }

            val builder = MapValue.newBuilder()

            for (kvp in map.entries) {
                // Keys are checked one by one during iteration, so entries before a non-String key
                // have already been processed when the error is thrown.
                if (kvp.key !is String) {
                    throw k4.b(
                        java.lang.String.format(
                            "Non-String Map key (%s) is not allowed",
                            kvp.key
                        )
                    )
                }
                val key = kvp.key as String
                val value = kvp.value

                // Each entry gets its own context with the key appended to the parent path, or no
                // path inside arrays.
                val childPath =
                    if (path == null) null else path.append(key) as DocumentFieldPath
                val ctx = k4_2(
                    accumulator,
                    childPath,
                    false
                )
                // An empty key is rejected even inside arrays, since it is checked before anything
                // else about the entry.
                if (key.isEmpty()) {
                    throw ctx.b("Document fields must not be empty")
                }
                // Keys like __name__ are rejected only when ctx.c() holds; keys such as __name or
                // name__ pass.
                if (ctx.c() && key.startsWith("__") && key.endsWith("__")) {
                    throw ctx.b("Document fields cannot begin and end with \"__\"")
                }
                val parsedValue = parseValue(
                    value, ctx
                )
                // Children that return null, such as a delete or a server timestamp, are left out
                // of the map but keep the effects recorded above.
                if (parsedValue != null) {
                    builder.putField(key, parsedValue)
                }
            }
            val mapBuilder = ProtoValue.newBuilder()
            mapBuilder.setMapBuilder(builder)
            return mapBuilder.b() as ProtoValue
        } else if (input is FieldValueSentinel) {
            val sentinalObject = input
            // Sentinels need k4.c() to hold and a non-null path; inside an array the path is null,
            // so they always fail there.
            if (!k4.c()) {
                throw k4.b(sentinalObject.methodName() + "() can only be used with set() and update()")
            }
            if (path == null) {
                throw k4.b(sentinalObject.methodName() + "() is not currently supported inside arrays")
            }

            if (sentinalObject is DeleteSentinel) {
                // The accumulator's y value decides how a delete is handled: 2 records the path
                // and omits the field, 3 fails with a top-level-only message, and any other value
                // fails.
                val mode = accumulator.y
                if (mode == 2) {
                    (accumulator.B as HashSet<Any?>).add(path)
                    return null
                }
                if (mode == 3) {
                    f2_2.x(
                        path.segments.size > 0,
                        "FieldValue.delete() at the top level should have already been handled."
                    )
                    throw k4.b(
                        "FieldValue.delete() can only appear at the top level of your update data"
                    )
                }
                throw k4.b(
                    "FieldValue.delete() can only be used with update() and set() with SetOptions.merge()"
                )
            }
            if (sentinalObject !is ServerTimestampSentinel) {
                f2_2.o(
                    "Unknown FieldValue type: %s",
                    sentinalObject.javaClass.name
                )
                throw NullPointerException()
            }
            (accumulator.C as ArrayList<Any?>).add(FieldTransform(path, ServerTimestampOp.instance))
            return null
        } else {
            // Every non-map, non-sentinel value with a path counts as a leaf field, lists
            // included.
            if (path != null) {
                (accumulator.B as HashSet<Any?>).add(path)
            }
            if (input is List<*>) {
                // Nested arrays are rejected unless the accumulator is in mode 5.
                if (k4.x
                    && accumulator.y != 5
                ) {
                    throw k4.b("Nested arrays are not supported")
                }

                val parsedElements =
                    ArrayValue.newBuilder()
                for (element in input) {
                    // Elements get no path, so sentinels inside lists fail and element paths are
                    // never recorded.
                    var parsedElement = parseValue(
                        element,
                        k4_2(
                            accumulator,
                            null,
                            true
                        )
                    )
                    // A null element result becomes an explicit null value, so the array keeps the
                    // same length and order as the input list.
                    if (parsedElement == null) {
                        val nullBuilder = ProtoValue.newBuilder()
                        nullBuilder.d()
                        ProtoValue.setNull(nullBuilder.y as ProtoValue)
                        parsedElement = nullBuilder.b() as ProtoValue
                    }
                    parsedElements.d()
                    ArrayValue.addValue(parsedElements.y as ArrayValue, parsedElement)
                }
                val arrayBuilder = ProtoValue.newBuilder()
                arrayBuilder.setArrayBuilder(parsedElements)
                return arrayBuilder.b() as ProtoValue
            } else {
                // Remaining plain types are encoded directly against this holder's database.
                val databaseID = delegate as DatabaseId
                val databaseName: String = databaseID.databaseId
                val projectId: String = databaseID.projectId
                // A null input becomes a null value rather than being omitted, unlike a null
                // returned by a sentinel.
                if (input == null) {
                    val builder = ProtoValue.newBuilder()
                    builder.d()
                    ProtoValue.setNull(builder.y as ProtoValue)
                    return builder.b() as ProtoValue
                } else if (input is Int) {
                    val builder = ProtoValue.newBuilder()
                    // Int is widened to Long, so 7 and 7L encode to the same integer value.
                    val number = input.toLong()
                    builder.d()
                    ProtoValue.setInteger(builder.y as ProtoValue, number)
                    return builder.b() as ProtoValue
                } else if (input is Long) {
                    val builder = ProtoValue.newBuilder()
                    builder.d()
                    ProtoValue.setInteger(builder.y as ProtoValue, input)
                    return builder.b() as ProtoValue
                } else if (input is Float) {
                    val builder = ProtoValue.newBuilder()
                    // Float is widened to Double; the stored number is the double nearest the
                    // float, for example 0.1f becomes 0.10000000149011612.
                    builder.setDouble(input.toDouble())
                    return builder.b() as ProtoValue
                } else if (input is Double) {
                    val builder = ProtoValue.newBuilder()
                    builder.setDouble(input)
                    return builder.b() as ProtoValue
                } else if (input is Boolean) {
                    val builder = ProtoValue.newBuilder()
                    builder.d()
                    ProtoValue.setBoolean(builder.y as ProtoValue, input)
                    return builder.b() as ProtoValue
                } else if (input is String) {
                    val builder = ProtoValue.newBuilder()
                    builder.setString(input)
                    return builder.b() as ProtoValue
                } else if (input is Date) {
                    // Date is turned into a TimePoint first, so both types share the same
                    // microsecond truncation.
                    return toTimestampProto(
                        TimePoint(input)
                    )
                } else if (input is TimePoint) {
                    return toTimestampProto(input)
                } else if (input is DocRef) {
                    val ref = input
                    val otherDb: FirebaseFirestore? = ref.firestore
                    // A reference without an attached firestore skips the database check and is
                    // encoded against this holder's database.
                    if (otherDb != null) {
                        val otherDbId = otherDb.c
                        // A reference from another database is rejected, and the message names
                        // both project/database pairs.
                        if (otherDbId != databaseID) {
                            throw k4.b(
                                "Document reference is for database " + otherDbId.projectId + "/" + otherDbId.databaseId +
                                    " but should be for database " + projectId + "/" + databaseName
                            )
                        }
                    }
                    val builder = ProtoValue.newBuilder()
                    val documentPath = ref.key.path.canonicalString()
                    // For project p, database d and document path users/u1 this gives
                    // projects/p/databases/d/documents/users/u1.
                    val reference = "projects/" + projectId + "/databases/" + databaseName + "/documents/" + documentPath
                    builder.d()
                    ProtoValue.setReference(reference, builder.y as ProtoValue)
                    return builder.b() as ProtoValue
                } else if (input.javaClass.isArray) {
                    throw k4.b("Arrays are not supported; use a List instead")
                } else {
                    throw k4.b("Unsupported type: " + input.javaClass.name)
                }
            }
        }
    }

    /**
     * Reads the latest value of the delegate flow without waiting; the delegate must be the
     * MutableStateFlow set up by the tag constructor or passed in.
     */
    fun currentState(): StoreState {
        return (delegate as MutableStateFlow<*>).value as StoreState
    }

    // Moves to `newState` unless the current state must be kept.
    fun updateState(newState: StoreState) {
        // Retries until compareAndSet succeeds, so a concurrent change between the read and the
        // write is never overwritten blindly.
        @Suppress("UNCHECKED_CAST")
        val state = this.delegate as MutableStateFlow<StoreState>
        var current: StoreState
        var next: StoreState
        do {
            current = state.value
            next = current
            // ReadErrorState and UninitializedState are always replaced by newState.
            if (next !is ReadErrorState && next != UninitializedState.INSTANCE) {
                if (next !is DataState) {
                    if (next is HeldState) {
                        // A HeldState is kept: continue jumps to the loop condition, where
                        // compareAndSet(current, current) normally succeeds and ends the loop with
                        // nothing changed.
                        continue
                    }
                    if (next is UnexpectedState) {
                        // UnexpectedState is refused with an IllegalStateException; states of any
                        // other type throw the y exception on the next line.
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw androidx.fragment.app.y(0, 0)
                }
                // A DataState is replaced only by a strictly newer version: with current version
                // 3, a new version 3 is ignored and version 4 wins.
                if (newState.version <= next.version) {
                    continue
                }
            }
            next = newState
        } while (!state.compareAndSet(current, next))
    }

    /**
     * Tag 28 prints the package scope followed by the keys of its member map; every other tag uses
     * the default toString.
     */
    override fun toString(): String {
        when (tag) {
            28 -> {
                val scope = this.delegate as PackageScope
                // The member map is read through LazyAccess with the first delegated property, and
                // only its keys appear in the text.
                val members = LazyAccess.get(scope.lazyMembers, PackageScope.DELEGATED_PROPERTIES[0]) as Map<*, *>
                return scope.toString() + ": " + members.keys
            }
            else -> return super.toString()
        }
    }

    companion object {
        // Seconds plus nanoseconds truncated to whole microseconds.
        @JvmStatic
        fun toTimestampProto(value: TimePoint): ProtoValue {
            // Nanoseconds are cut down to whole microseconds, for example 123456789 becomes
            // 123456000; seconds pass through unchanged.
            val usec = (value.nanos / 1000) * 1000
            val builder = ProtoValue.newBuilder()
            val timestampBuilder = z1_2.y()
            val seconds = value.seconds
            timestampBuilder.d()
            z1_2.t(timestampBuilder.y as z1_2, seconds)
            timestampBuilder.d()
            z1_2.u(timestampBuilder.y as z1_2, usec)
            builder.d()
            // The timestamp is built and finished before being set on the value, so the returned
            // value carries both fields.
            ProtoValue.setTimestamp(builder.y as ProtoValue, timestampBuilder.b() as z1_2)
            return builder.b() as ProtoValue
        }

        @JvmStatic
        fun fromString(input: String?): TaggedHolder {
            // Only a single character is decoded; null, an empty string or a longer string such as
            // 12 give UNINITIALIZED, while 1 goes to ConsentSettings.fromCode.
            val status = if (TextUtils.isEmpty(input) || input!!.length > 1) {
                ConsentStatus.UNINITIALIZED
            } else {
                ConsentSettings.fromCode(input[0])
            }
            return TaggedHolder(status, 24)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun validateSchema(db: SupportSqliteDatabase): ValidationResult {
            // Each table's expected columns, foreign keys and indices are compared with what is
            // read from the database, in the order Dependency, WorkSpec, WorkTag, SystemIdInfo,
            // WorkName, WorkProgress, Preference, and the first mismatch is returned.
            val _columnsDependency = HashMap<String, ColumnInfo>(2)
            _columnsDependency.put(
                "work_spec_id",
                ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true)
            )
            _columnsDependency.put(
                "prerequisite_id",
                ColumnInfo(2, 1, "prerequisite_id", "TEXT", null, true)
            )
            // Both foreign keys point to WorkSpec.id with CASCADE on update and delete, as in the
            // CREATE TABLE for Dependency.
            val _foreignKeysDependency = HashSet<ForeignKeyInfo>(2)
            _foreignKeysDependency.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")
                )
            )
            _foreignKeysDependency.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")
                )
            )
            val _indicesDependency = HashSet<IndexInfo>(2)
            _indicesDependency.add(
                IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"))
            )
            _indicesDependency.add(
                IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"))
            )
            val _infoDependency =
                TableInfo("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency)
            val _existingDependency = TableInfo.read(db, "Dependency")
            // A mismatch returns false with a message holding the expected and found tables, so
            // later tables are not checked.
            if (!_infoDependency.equals(_existingDependency)) {
                return ValidationResult(
                    false,
                    "Dependency(androidx.work.impl.model.Dependency).\n"
                            + " Expected:\n" + _infoDependency + "\n"
                            + " Found:\n" + _existingDependency
                )
            }
            // WorkSpec has a single-column key on id, and its nullable columns are the only ones
            // built with false as the last argument: input_merger_class_name,
            // required_network_type and content_uri_triggers.
            val _columnsWorkSpec = HashMap<String, ColumnInfo>(25)
            _columnsWorkSpec.put("id", ColumnInfo(1, 1, "id", "TEXT", null, true))
            _columnsWorkSpec.put(
                "state",
                ColumnInfo(0, 1, "state", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "worker_class_name",
                ColumnInfo(0, 1, "worker_class_name", "TEXT", null, true)
            )
            _columnsWorkSpec.put(
                "input_merger_class_name",
                ColumnInfo(0, 1, "input_merger_class_name", "TEXT", null, false)
            )
            _columnsWorkSpec.put("input", ColumnInfo(0, 1, "input", "BLOB", null, true))
            _columnsWorkSpec.put(
                "output",
                ColumnInfo(0, 1, "output", "BLOB", null, true)
            )
            _columnsWorkSpec.put(
                "initial_delay",
                ColumnInfo(0, 1, "initial_delay", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "interval_duration",
                ColumnInfo(0, 1, "interval_duration", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "flex_duration",
                ColumnInfo(0, 1, "flex_duration", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "run_attempt_count",
                ColumnInfo(0, 1, "run_attempt_count", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "backoff_policy",
                ColumnInfo(0, 1, "backoff_policy", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "backoff_delay_duration",
                ColumnInfo(0, 1, "backoff_delay_duration", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "period_start_time",
                ColumnInfo(0, 1, "period_start_time", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "minimum_retention_duration",
                ColumnInfo(0, 1, "minimum_retention_duration", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "schedule_requested_at",
                ColumnInfo(0, 1, "schedule_requested_at", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "run_in_foreground",
                ColumnInfo(0, 1, "run_in_foreground", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "out_of_quota_policy",
                ColumnInfo(0, 1, "out_of_quota_policy", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "required_network_type",
                ColumnInfo(0, 1, "required_network_type", "INTEGER", null, false)
            )
            _columnsWorkSpec.put(
                "requires_charging",
                ColumnInfo(0, 1, "requires_charging", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "requires_device_idle",
                ColumnInfo(0, 1, "requires_device_idle", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "requires_battery_not_low",
                ColumnInfo(0, 1, "requires_battery_not_low", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "requires_storage_not_low",
                ColumnInfo(0, 1, "requires_storage_not_low", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "trigger_content_update_delay",
                ColumnInfo(0, 1, "trigger_content_update_delay", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "trigger_max_content_delay",
                ColumnInfo(0, 1, "trigger_max_content_delay", "INTEGER", null, true)
            )
            _columnsWorkSpec.put(
                "content_uri_triggers",
                ColumnInfo(0, 1, "content_uri_triggers", "BLOB", null, false)
            )
            // WorkSpec has no foreign keys; the other tables refer to it.
            val _foreignKeysWorkSpec = HashSet<ForeignKeyInfo>(0)
            val _indicesWorkSpec = HashSet<IndexInfo>(2)
            _indicesWorkSpec.add(
                IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at"))
            )
            _indicesWorkSpec.add(
                IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"))
            )
            val _infoWorkSpec = TableInfo("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec)
            val _existingWorkSpec = TableInfo.read(db, "WorkSpec")
            if (!_infoWorkSpec.equals(_existingWorkSpec)) {
                return ValidationResult(
                    false,
                    "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                            + " Expected:\n" + _infoWorkSpec + "\n"
                            + " Found:\n" + _existingWorkSpec
                )
            }
            val _columnsWorkTag = HashMap<String, ColumnInfo>(2)
            // WorkTag's key is the pair tag, work_spec_id, numbered 1 and 2 in the same order as
            // its PRIMARY KEY.
            _columnsWorkTag.put("tag", ColumnInfo(1, 1, "tag", "TEXT", null, true))
            _columnsWorkTag.put(
                "work_spec_id",
                ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true)
            )
            val _foreignKeysWorkTag = HashSet<ForeignKeyInfo>(1)
            _foreignKeysWorkTag.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")
                )
            )
            val _indicesWorkTag = HashSet<IndexInfo>(1)
            _indicesWorkTag.add(
                IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"))
            )
            val _infoWorkTag = TableInfo("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag)
            val _existingWorkTag = TableInfo.read(db, "WorkTag")
            if (!_infoWorkTag.equals(_existingWorkTag)) {
                return ValidationResult(
                    false,
                    "WorkTag(androidx.work.impl.model.WorkTag).\n"
                            + " Expected:\n" + _infoWorkTag + "\n"
                            + " Found:\n" + _existingWorkTag
                )
            }
            val _columnsSystemIdInfo = HashMap<String, ColumnInfo>(2)
            _columnsSystemIdInfo.put(
                "work_spec_id",
                ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true)
            )
            _columnsSystemIdInfo.put(
                "system_id",
                ColumnInfo(0, 1, "system_id", "INTEGER", null, true)
            )
            val _foreignKeysSystemIdInfo = HashSet<ForeignKeyInfo>(1)
            _foreignKeysSystemIdInfo.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")
                )
            )
            val _indicesSystemIdInfo = HashSet<IndexInfo>(0)
            val _infoSystemIdInfo =
                TableInfo("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo)
            val _existingSystemIdInfo = TableInfo.read(db, "SystemIdInfo")
            if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
                return ValidationResult(
                    false,
                    ("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                            + " Expected:\n" + _infoSystemIdInfo + "\n"
                            + " Found:\n" + _existingSystemIdInfo)
                )
            }
            val _columnsWorkName = HashMap<String, ColumnInfo>(2)
            // WorkName's key is the pair name, work_spec_id, numbered like WorkTag.
            _columnsWorkName.put("name", ColumnInfo(1, 1, "name", "TEXT", null, true))
            _columnsWorkName.put(
                "work_spec_id",
                ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true)
            )
            val _foreignKeysWorkName = HashSet<ForeignKeyInfo>(1)
            _foreignKeysWorkName.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")
                )
            )
            val _indicesWorkName = HashSet<IndexInfo>(1)
            _indicesWorkName.add(
                IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"))
            )
            val _infoWorkName = TableInfo("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName)
            val _existingWorkName = TableInfo.read(db, "WorkName")
            if (!_infoWorkName.equals(_existingWorkName)) {
                return ValidationResult(
                    false,
                    "WorkName(androidx.work.impl.model.WorkName).\n"
                            + " Expected:\n" + _infoWorkName + "\n"
                            + " Found:\n" + _existingWorkName
                )
            }
            val _columnsWorkProgress = HashMap<String, ColumnInfo>(2)
            _columnsWorkProgress.put(
                "work_spec_id",
                ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true)
            )
            _columnsWorkProgress.put(
                "progress",
                ColumnInfo(0, 1, "progress", "BLOB", null, true)
            )
            val _foreignKeysWorkProgress = HashSet<ForeignKeyInfo>(1)
            _foreignKeysWorkProgress.add(
                ForeignKeyInfo(
                    "WorkSpec",
                    "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")
                )
            )
            val _indicesWorkProgress = HashSet<IndexInfo>(0)
            val _infoWorkProgress =
                TableInfo("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress)
            val _existingWorkProgress = TableInfo.read(db, "WorkProgress")
            if (!_infoWorkProgress.equals(_existingWorkProgress)) {
                return ValidationResult(
                    false,
                    ("WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                            + " Expected:\n" + _infoWorkProgress + "\n"
                            + " Found:\n" + _existingWorkProgress)
                )
            }
            val _columnsPreference = HashMap<String, ColumnInfo>(2)
            // Preference is keyed by key; long_value is its only nullable column and it has no
            // foreign keys.
            _columnsPreference.put("key", ColumnInfo(1, 1, "key", "TEXT", null, true))
            _columnsPreference.put(
                "long_value",
                ColumnInfo(0, 1, "long_value", "INTEGER", null, false)
            )
            val _foreignKeysPreference = HashSet<ForeignKeyInfo>(0)
            val _indicesPreference = HashSet<IndexInfo>(0)
            val _infoPreference =
                TableInfo("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference)
            val _existingPreference = TableInfo.read(db, "Preference")
            if (!_infoPreference.equals(_existingPreference)) {
                return ValidationResult(
                    false,
                    ("Preference(androidx.work.impl.model.Preference).\n"
                            + " Expected:\n" + _infoPreference + "\n"
                            + " Found:\n" + _existingPreference)
                )
            }
            // Reached only when every table matches.
            return ValidationResult(true, null)
        }

        @JvmStatic
        fun createSchema(db: SupportSqliteDatabase) {
            // IF NOT EXISTS makes each statement safe to repeat; SQLite accepts the reference to
            // WorkSpec before that table exists because foreign keys are checked only when rows
            // change.
            db.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            // The column list and nullability here must stay in step with the expected WorkSpec
            // columns in validateSchema, or validation reports a mismatch.
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            db.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            // Creates the single-row table that records the schema identity hash.
            db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE on id 42 overwrites any earlier hash, so rerunning this keeps
            // exactly one row.
            db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
        }
    }
}
