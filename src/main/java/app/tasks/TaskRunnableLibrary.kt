/*
 * Runs one of many unrelated short jobs, chosen by taskId, with payload cast to the type that
 * branch needs, so a wrong pairing fails with ClassCastException only when the task runs. Most
 * branches check or reset fields on the payload and then call one method on it, so their effect
 * lives in that object. Branch 0 alone reposts itself with postOnAnimation, frame by frame, until
 * its stop conditions hold. collectInvalidTables is called by branch 18 inside a write transaction
 * that is marked successful after it returns. Ids 9 to 12 have no branch of their own and fall to
 * the else case.
 */
package app.tasks

import android.app.Activity
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.os.IInterface
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.view.e1_2
import androidx.customview.widget.h_2
import androidx.dynamicanimation.animation.b_2
import androidx.transition.i_2
import app.appset.AppSetIdProvider
import app.async.SynchronizedHolder
import app.async.TaskCallback
import app.callbacks.ConnectionInfo
import app.callbacks.ConnectionListener
import app.callbacks.DeathWatcher
import app.callbacks.OverlayClient
import app.callbacks.OverlayListener
import app.callbacks.RawSqlStatement
import app.callbacks.RunnableHolder
import app.callbacks.TaskChains
import app.camera.AutoFocusTimeout
import app.camera.FocusParams
import app.camera.PendingCameraAction
import app.config.ConfigFetchScheduler
import app.db.TableChangeTracker
import app.db.TableObserverEntry
import app.identity.IdentityProvider
import app.permissions.CameraAction
import app.preview.PreviewCallbacks
import app.preview.PreviewController
import app.rpc.RpcCall
import app.rpc.RpcStatus
import app.stream.FailableTask
import app.trace.TaskTracer
import app.transport.CallTask
import app.transport.ChannelEvent
import app.transport.ChannelImpl
import app.transport.ChannelShutdown
import app.transport.ChannelTask
import app.transport.DeferredAction
import app.transport.DeferredStart
import app.transport.ReadyNotifier
import app.transport.RetryScheduler
import app.transport.ShutdownTask
import app.transport.Subchannel
import app.transport.SubchannelTask
import app.transport.TransportTask
import app.work.FetchContinuation
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.ads.ia0
import com.google.android.gms.internal.consent_sdk.x
import com.google.android.gms.internal.measurement.e4_2
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.remotecontrol.BluetoothLeService
import com.renvivo.camera.manual.remotecontrol.DeviceScanner
import java.util.Date
import java.util.WeakHashMap
import kotlin.math.min

/**
 * The library tasks (RecyclerView auto-scroll, HSDP, Open Camera's old preview, Room, app set id,
 * gRPC, config fetch) that R8 merged into TaskRunnable, split out of it: nothing in the app starts
 * them (out of the build).
 */
class TaskRunnableLibrary(
    @JvmField val payload: Any?,
    @JvmField val taskId: Int
) : Runnable {

    /**
     * Reads column 0 of every room_table_modification_log row with invalidated = 1, and runs the
     * cleanup statement only when at least one id was found, so a pass with nothing invalidated
     * issues no write; use closes the cursor even if reading throws.
     */
    fun collectInvalidTables(): Set<Int> {
        val tracker = payload as TableChangeTracker
        val invalidatedTableIds = buildSet {
            tracker.database.query(RawSqlStatement("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"))
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getInt(0))
                    }
                }
        }
        if (invalidatedTableIds.isNotEmpty()) {
            checkNotNull(tracker.cleanupStatement)
            val statement = requireNotNull(tracker.cleanupStatement)
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }

    override fun run() {
        when (taskId) {
            // One auto-scroll frame: it stops once a set stop time plus the ramp-down has passed,
            // or when shouldAnimate() is false, and otherwise scrolls once and schedules the next
            // frame.
            0 -> {
                val scrollHelper: ToggleClickAction = payload as ToggleClickAction
                val view: View = scrollHelper.view
                val scroller = scrollHelper.scroller

                if (scrollHelper.animating) {
                    // A pending reset restarts the scroller at the current time with stopTime -1
                    // and stopValue 0.5, before the stop test, so that test cannot end a freshly
                    // restarted scroll.
                    if (scrollHelper.needsReset) {
                        scrollHelper.needsReset = false
                        val s = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = s
                        scroller.stopTime = -1L
                        scroller.deltaTime = s
                        scroller.stopValue = 0.5f
                    }

                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration.toLong() || !scrollHelper.shouldAnimate()) {
                        scrollHelper.animating = false
                    } else {
                        // A pending cancel sends one synthetic ACTION_CANCEL at (0, 0) to the
                        // view, and the event is recycled right after.
                        if (scrollHelper.needsCancel) {
                            scrollHelper.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val obtain = MotionEvent.obtain(
                                uptimeMillis,
                                uptimeMillis,
                                MotionEvent.ACTION_CANCEL,
                                0.0f,
                                0.0f,
                                0
                            )
                            view.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // A deltaTime of 0 means the scroller was never started, so no elapsed
                        // time can be measured.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.valueAt(currentAnimationTimeMillis)
                        // Each step is velocity × elapsed ms × (4v − 4v²), which peaks at v = 0.5:
                        // velocity 2, 16 ms and v = 0.5 give 2 × 16 × 1 = 32, while v of 0 or 1
                        // gives 0; deltaTime is moved to now so the next frame measures from here.
                        val uptimeMillis2 = currentAnimationTimeMillis - scroller.deltaTime
                        scroller.deltaTime = currentAnimationTimeMillis
                        scrollHelper.target.scrollListBy(
                            (scroller.velocity * (uptimeMillis2 * (value * 4.0f + (-4.0f * value * value)))).toInt()
                        )
                        val animatorMap: WeakHashMap<*, *> = e1_2.a
                        // Reposting this same runnable drives the next frame; the chain stops only
                        // when a run finds animating false.
                        view.postOnAnimation(this)
                    }
                }
            }
            1 -> {
                // The callback runs while the holder's lock is held, so it cannot overlap other
                // code that synchronizes on that lock.
                val holder: SynchronizedHolder = payload as SynchronizedHolder
                synchronized(holder.lock) {
                    (holder.callback as TaskCallback).dispatch()
                }
            }
            2 -> (payload as h_2).n(0)
            // In picture-in-picture mode panel.z() runs instead of a resize. Otherwise the height
            // is the smaller of the sdk_hsdp_loading_ui_height dimension and 60% of
            // e4_2.G(activity): with 900 and 2000 that is min(900, 1200) = 900.
            3 -> {
                val panel = payload as b_2
                val activity = panel.y as Activity
                val view = panel.C as View?
                if (view != null) {
                    if (activity.isInPictureInPictureMode) {
                        panel.z()
                    } else {
                        // Any RuntimeException during the resize is logged and swallowed, so this
                        // task never throws from here.
                        try {
                            val layoutParams = view.layoutParams as WindowManager.LayoutParams?
                            if (layoutParams != null) {
                                layoutParams.height = min(
                                    activity.resources.getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height),
                                    (e4_2.G(activity) * 0.6f).toInt()
                                )
                                // Configurations wider than 640 dp get the width e4_2.D(activity,
                                // 640); narrower ones get -1, which is MATCH_PARENT in
                                // WindowManager.LayoutParams.
                                if (activity.resources.configuration.screenWidthDp > 640) {
                                    layoutParams.width = e4_2.D(activity, 640)
                                } else {
                                    layoutParams.width = -1
                                }
                                (panel.B as WindowManager).updateViewLayout(view, layoutParams)
                                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.")
                            }
                        } catch (e: RuntimeException) {
                            Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", e)
                        }
                    }
                }
            }
            // Only a live service is unlinked from its death watcher, cleared and reported as
            // disconnected, but connecting is reset to false in both cases.
            4 -> {
                val listener = payload as ConnectionListener
                val info = listener.target as ConnectionInfo
                if (info.service as IInterface? != null) {
                    // Level 4 is Log.INFO.
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath")
                    }
                    val iInterface = info.service as IInterface
                    iInterface.asBinder().unlinkToDeath(info.deathWatcher as DeathWatcher, 0)
                    info.service = null
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()")
                    info.notifyDisconnected()
                }
                info.connecting = false
            }
            5 -> {
                // Each listener gets deliver(4) and is then removed through the iterator, which
                // empties the map without a ConcurrentModificationException.
                val it = (payload as OverlayClient).overlays.values.iterator()
                while (it.hasNext()) {
                    (it.next() as OverlayListener).deliver(4)
                    it.remove()
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty")
            }
            // Acts only when both a camera controller and a video recorder exist: it stops the
            // video with false and shows video_power_critical.
            6 -> {
                val owner = (payload as PreviewCallbacks).owner as PreviewController
                if (owner.cameraController != null && owner.videoRecorder != null) {
                    owner.stopVideo(false)
                    owner.showToast(
                        null,
                        owner.hostActivity().resources.getString(R.string.video_power_critical),
                        false
                    )
                }
            }
            // Nothing happens when there is no current flash value, no saved value, or the saved
            // value is flash_torch. If the torch is on now, the saved value is set directly;
            // otherwise the torch is set, then after a 100 ms sleep the saved value is set.
            // prepareFlashChange runs before each set.
            7 -> {
                val owner = (payload as PreviewCallbacks).owner as PreviewController
                val controller = owner.cameraController
                if (controller != null && owner.flashSession != null) {
                    val currentFlash = controller.flashValue()
                    if (currentFlash.isNotEmpty()) {
                        val savedFlash = owner.savedFlashValue()
                        if (savedFlash != null && savedFlash != "flash_torch") {
                            if (currentFlash == "flash_torch") {
                                owner.prepareFlashChange()
                                owner.cameraController!!.setFlashValue(savedFlash)
                            } else {
                                owner.prepareFlashChange()
                                owner.cameraController!!.setFlashValue("flash_torch")
                                // An interrupted sleep is ignored and the switch to the saved
                                // value still happens.
                                try {
                                    Thread.sleep(100L)
                                } catch (unused: InterruptedException) {
                                }
                                owner.prepareFlashChange()
                                owner.cameraController!!.setFlashValue(savedFlash)
                            }
                        }
                    }
                }
            }
            // Refreshes with both flags false, and only when both a camera controller and a
            // preview session exist.
            8 -> {
                val owner = (payload as PreviewCallbacks).owner as PreviewController
                if (owner.cameraController != null && owner.previewSession != null) {
                    owner.refreshPreview(false, false)
                }
            }
            // canFetch and setting fetchInProgress happen under one monitor on the scheduler, so
            // code synchronized on it never sees canFetch true while fetchInProgress is still
            // false.
            13 -> {
                val scheduler = payload as ConfigFetchScheduler
                val canFetch = synchronized(scheduler) {
                    val result = scheduler.canFetch()
                    if (result) {
                        synchronized(scheduler) {
                            scheduler.fetchInProgress = true
                        }
                    }
                    result
                }
                if (canFetch) {
                    val metadata = scheduler.metadataStore.backoffMetadata()
                    // While the stored backoff end is still ahead of the clock the fetch waits
                    // through retryLater. Otherwise FetchContinuation runs on the scheduler's
                    // executor once both the id and token tasks complete, and i_2 of kind 8 runs
                    // after that fetch task completes.
                    if (Date(scheduler.clock.currentTimeMillis()).before(metadata.backoffEndTime)) {
                        scheduler.retryLater()
                    } else {
                        val identityProvider = scheduler.identityProvider as IdentityProvider
                        val idTask = identityProvider.idTask()
                        val tokenTask = identityProvider.tokenTask()
                        val fetchTask = TaskChains.whenAllComplete(idTask, tokenTask)
                            .chain(scheduler.executor, FetchContinuation(5, scheduler, idTask, tokenTask))
                        TaskChains.whenAllComplete(fetchTask)
                            .whenDone(scheduler.executor, i_2(8, scheduler, fetchTask))
                    }
                }
            }
            14 -> {
                // The controller's autofocus callback and timeout are cleared first; a focus that
                // had not completed is marked completed before onAutoFocus(false) reports it.
                val timeout = payload as AutoFocusTimeout
                val controller = timeout.controller
                controller.autoFocusCallback = null
                controller.autoFocusTimeout = null
                if (!timeout.completed) {
                    Log.e("CameraController1", "autofocus timeout!")
                    timeout.completed = true
                    timeout.callback.onAutoFocus(false)
                }
            }
            15 -> {
                val params = payload as FocusParams
                val controller = params.controller
                // Focus is applied only while the controller still holds a camera.
                if (controller.camera != null) {
                    controller.applyFocus(params.first, params.second)
                }
            }
            16 -> ((payload as RunnableHolder).runnable as Runnable).run()
            17 -> (payload as PendingCameraAction).perform()
            // Holds the read lock while it checks. It goes on only when the tracker is ready, an
            // atomic compareAndSet wins the pending refresh so concurrent runs cannot both pass,
            // and no transaction is already open. Otherwise it returns without notifying anyone,
            // and finally still unlocks.
            18 -> {
                val tracker = payload as TableChangeTracker
                val readLock = tracker.database.readWriteLock.readLock()
                readLock.lock()
                var invalidatedTableIds: Set<Int>
                try {
                    if (tracker.ensureReady() && tracker.refreshPending.compareAndSet(true, false)
                        && !tracker.database.openHelper().writableDatabase().inTransaction()
                    ) {
                        val writableDb = tracker.database.openHelper().writableDatabase()
                        // collectInvalidTables runs inside this transaction, which is marked
                        // successful only if that call returns normally; endTransaction runs
                        // either way.
                        writableDb.beginTransaction()
                        try {
                            invalidatedTableIds = collectInvalidTables()
                            writableDb.setTransactionSuccessful()
                        } finally {
                            writableDb.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (exception: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                    invalidatedTableIds = emptySet()
                } catch (exception: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                    invalidatedTableIds = emptySet()
                } finally {
                    readLock.unlock()
                }

                // Observers are notified after the read lock is released but under the observers'
                // own monitor, and each one gets the full set of ids.
                if (invalidatedTableIds.isNotEmpty()) {
                    synchronized(tracker.observers) {
                        val it = tracker.observers.iterator()
                        while (it.hasNext()) {
                            ((it.next() as Map.Entry<*, *>).value as TableObserverEntry).notifyTables(invalidatedTableIds)
                        }
                    }
                }
            }
            // A missing timestamp (-1) never expires. A last use at 1,000 ms expires once the
            // clock passes 33,696,001,000 ms, and only then are the id and its last-used time
            // removed.
            19 -> {
                val provider = payload as AppSetIdProvider
                val context = provider.context
                val lastUsedTime = AppSetIdProvider.preferences(context).getLong("app_set_id_last_used_time", -1L)
                // The app set ID expires 390 days after it was last used
                val expiryTime = if (lastUsedTime != -1L) lastUsedTime + 33696000000L else -1L
                if (expiryTime != -1L && DefaultClock.getInstance().currentTimeMillis() > expiryTime) {
                    if (!AppSetIdProvider.preferences(context).edit().remove("app_set_id").commit()) {
                        val packageName = context.packageName.toString()
                        Log.e("AppSet", "Failed to clear app set ID generated for App $packageName")
                    }
                    // The timestamp is removed from app_set_id_storage directly, and the id
                    // through preferences(context); a failed commit is only logged and stops
                    // neither removal.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        val packageName = context.packageName.toString()
                        Log.e("AppSet", "Failed to clear app set ID last used time for App $packageName")
                    }
                }
            }
            // On an open transport pendingRequests grows by one before drain; any Throwable, even
            // one from TaskTracer.begin, is passed to fail on the same payload.
            20 -> {
                val task = payload as TransportTask
                try {
                    TaskTracer.begin()
                    val transport = task.transport
                    if (!transport.isClosed()) {
                        transport.pendingRequests += 1L
                        transport.drain()
                    }
                } catch (throwable: Throwable) {
                    (task as FailableTask).fail(throwable)
                }
            }
            21 -> (payload as ReadyNotifier).target.handle()
            22 -> ((payload as ia0).y as DeferredAction).perform()
            // Both transport fields are cleared before the old active transport is shut down with
            // UNAVAILABLE.
            23 -> {
                val subchannel = (payload as SubchannelTask).subchannel as Subchannel
                val transport = subchannel.activeTransport
                subchannel.pendingTransport = null
                subchannel.activeTransport = null
                transport.shutdown(RpcStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))
            }
            24 -> ((payload as ChannelTask).channel as ChannelImpl).idle()
            // Queued sync-context work drains first, and a connection is requested only if the
            // channel has started.
            25 -> {
                val channel = (payload as ChannelEvent).channel
                channel.syncContext.drain()
                if (channel.started) {
                    channel.balancer.requestConnection()
                }
            }
            // The shutdown is queued on the subchannel's executor with the channel's
            // SHUTDOWN_STATUS and does not run on this thread.
            26 -> {
                val subchannel = (payload as ChannelShutdown).subchannel
                val status = ChannelImpl.SHUTDOWN_STATUS
                subchannel.executor.execute(ShutdownTask(subchannel, status, 0))
            }
            // pendingTask is cleared before the state check, whether or not a reschedule follows.
            27 -> {
                val scheduler = payload as RetryScheduler
                scheduler.pendingTask = null
                if (scheduler.state.isActive()) {
                    scheduler.reschedule()
                }
            }
            28 -> ((payload as CallTask).call as RpcCall).proceed()
            else -> {
                // Handles every taskId without its own branch, including 9 to 12; a cancelled
                // start is skipped.
                val deferred = payload as DeferredStart
                if (!deferred.cancelled) {
                    deferred.target.start()
                }
            }
        }
    }
}
