/*
 * A single Runnable that does one of many small jobs, chosen by kind. The jobs cover camera
 * preview and flash updates, callback timeouts, listener fan-out, task-queue draining, app set ID
 * storage, wake lock release, network unregistering, a sequential executor worker, font and
 * consumer callbacks, and many measurement-service steps, including the full startup in
 * initializeMeasurement. Each constructor fixes kind and stores two objects in payload and target,
 * which the matching case casts back. A mismatched pair therefore fails with ClassCastException
 * only when run() executes. Kinds 5 and 10 overwrite payload with the task currently running, so
 * one instance must not be run on two threads at once.
 */
package app.camera.bridge;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.internal.ads.cu;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.wa;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.r8;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel;

import app.bridge.TaggedHolder;
import camera.overlay.DrawPreview;
import l8.CameraCallbackState;
import l8.CameraController;
import l8.CameraSession;
import m.BundleDispatcher;
import m3.ResultListener;
import n0.FontRetrievedListener;
import n3.ResultSource;
import n4.FeatureCheck;
import nd.DispatchQueue;
import p4.AppSetIdException;
import p4.AppSetIdProvider;
import a5.FontRequest;
import a5.TaskCompletionSource;
import i4.AppSetIdResult;
import id.CoroutineLauncher;
import fa.ExceptionHandlers;
import h5.ConstraintEvent;
import q3.WakeLockReleaser;
import q9.NetworkMonitor;
import q9.NetworkReceiver;
import r9.DelayedRunnable;
import r9.IdentityRequest;
import s5.SequentialExecutor;
import t0.Consumer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import w4.AppEventDispatcher;
import w4.AppHolder;
import w4.AppIdentity;
import w4.ComponentBase;
import w4.ConfigRecord;
import w4.ConsentSettings;
import w4.ConsentStatus;
import w4.ConsentType;
import w4.CoreService;
import w4.DeferredInitializer;
import w4.DelayedTimer;
import w4.DmaConsent;
import w4.EventDispatcher;
import w4.EventManager;
import w4.FirstOpenStore;
import w4.Flags;
import w4.GoogleAppIdFetcher;
import w4.JobSchedulerManager;
import w4.JobService2;
import w4.LogChannel;
import w4.Logger;
import w4.MeasurementController;
import w4.Metadata;
import w4.PreferenceStore;
import w4.PrefChangeListener;
import w4.RemoteScreenService;
import w4.ScreenInfo;
import w4.ServiceConfigTask;
import w4.ServiceConnectionHolder;
import w4.ServiceDelegate;
import w4.ServiceEvent;
import w4.ServiceHost;
import w4.ServiceManager;
import w4.ServiceStarter;
import w4.ServiceTask;
import w4.SessionState;
import w4.TaskRunner;
import w4.Utils;

public final class TaskRunnable implements Runnable {
    /**
     * Input object for most kinds. It is mutable because kind 5 replaces it with each next queued
     * task, and workOnQueue sets it to the running task and back to null. toString reads it for
     * kind 10.
     */
    public Object payload;
    /**
     * Second input, usually the object the task acts on. For kind 10 it is the SequentialExecutor
     * whose queue and state fields the worker loop reads and writes.
     */
    public final Object target;
    /**
     * Selects the branch in run(). Named cases cover 0 through 26; any other value falls to the
     * default branch, which finishes a JobService job.
     */
    public final int kind;

    /**
     * General form used by most kinds: the second argument becomes payload and the third becomes
     * target.
     */
    public TaskRunnable(int i, Object o, Object o1) {
        kind = i;
        payload = o;
        target = o1;
    }


    /**
     * The argument order is the reverse of the three-argument constructor: here the second
     * argument becomes target and the fourth becomes payload, so callers must not mix the two
     * forms up.
     */
    public TaskRunnable(int i, Object target, boolean flag, Object preferenceStore) {
        kind = i;
        this.target = target;
        payload = preferenceStore;
    }

    /**
     * Builds the kind-15 task. case 15 casts payload to the remote client it calls, and reads the
     * package name and owning controller from the first request object.
     */
    public TaskRunnable(wa request, com.google.android.gms.internal.measurement.c0 referrerClient, wa controller) {
        kind = 15;
        payload = referrerClient;
        target = request;

    }

    /**
     * Builds the kind-26 task, which appends runnable to the service's pending list on its worker
     * thread and then processes the queue.
     */
    public TaskRunnable(TaggedHolder tagged, CoreService coreService, Runnable runnable) {
        kind = 26;
        payload = coreService;
        target = runnable;
    }

    /**
     * Builds the executor worker. payload starts null, which toString reports by falling back to
     * the executor's state.
     */
    public TaskRunnable(SequentialExecutor worker) {
        kind = 10;
        this.target = worker;
    }

    /**
     * Builds the kind-23 task. A null service manager fails here rather than at run time, while a
     * null screenInfo is allowed and sent as an empty screen.
     */
    public TaskRunnable(ServiceManager serviceManager, ScreenInfo screenInfo) {
        kind = 23;
        payload = screenInfo;
        Objects.requireNonNull(serviceManager);
        target = serviceManager;
    }

    /**
     * Builds the kind-18 task that answers a session-id request through the given callback. The
     * event manager is checked for null immediately.
     */
    public TaskRunnable(EventManager eventManager, com.google.android.gms.internal.measurement.n0_2 sessionIdCallback) {
        kind = 18;
        payload = sessionIdCallback;
        Objects.requireNonNull(eventManager);
        this.target = eventManager;
    }

    @Override
    public final void run() {
        // Each case casts payload and target to the types its constructor call supplied. Cases
        // that end with return instead of break behave the same, since nothing follows the switch.
        switch (kind) {
            case 0: {

                // Installs a freshly produced bitmap. Any preview computation still pending is
                // cancelled first so it cannot later replace this result, then the bitmap goes to
                // the activity, the view model and the overlay.
                AppState appState = (AppState) payload;
                Bitmap result = (Bitmap) target;
                MainActivity mainActivity = appState.mainActivity;
                ImageProcessor imageProcessor = (ImageProcessor) mainActivity.imageProcessor.getValue();
                Future previewFuture = imageProcessor.previewFuture;
                if (previewFuture != null) {
                    previewFuture.cancel(true);
                }

                // Clearing the field after cancel makes later code see no preview work in flight,
                // whether or not the cancel succeeded.
                imageProcessor.previewFuture = null;
                mainActivity.bitmapImage = result;


                CameraViewModel viewModel = mainActivity.getCameraViewModel();
                Bitmap it = mainActivity.bitmapImage;
                // Reads back the field just assigned, so the view model receives the same bitmap
                // as the activity.
                viewModel.overlayBitmap.update(it);

                DrawPreview preview = appState.drawPreview;
                preview.setPreviewBitmap(result, false, true);
                // The histogram is only flagged for recomputation when the histogram is enabled;
                // otherwise the overlay just shows the new bitmap.
                if (appState.isHistogramEnabled()) {
                    preview.histogramPending = true;
                }

                break;
            }


            case 1: {
                // Applies the flash mode string in payload. The call does nothing if the camera is
                // not open or no parameters could be read, so it is safe to post after the camera
                // is closed.
                CameraController controller = (CameraController) target;
                if (controller.camera != null) {
                    Camera.Parameters parameters = controller.getCameraParameters();
                    if (parameters != null) {
                        parameters.setFlashMode((String) payload);
                        controller.setCameraParameters(parameters);
                    }
                }

                break;
            }

            case 2:
                // Timeout watchdog for a camera callback. Checking done under callbackLock means a
                // callback that already finished is left untouched. Otherwise the state is marked
                // timedOut and done, and notifyAll wakes any thread waiting on the lock so it can
                // see the timeout instead of blocking forever.
                synchronized (((CameraSession) target).callbackLock) {
                    if (!((CameraCallbackState) payload).done) {
                        Log.e("CameraController2", "timeout waiting for camera callback");
                        CameraCallbackState cameraCallbackState = (CameraCallbackState) payload;
                        cameraCallbackState.timedOut = true;
                        cameraCallbackState.done = true;
                        ((CameraSession) target).callbackLock.notifyAll();
                    }
                }
                break;


            case 3: {
                BundleDispatcher bundleDispatcher = (BundleDispatcher) target;
                // Forwards the bundle in payload unchanged to the dispatcher's delegate.
                bundleDispatcher.delegate.dispatch((Bundle) payload);

                break;
            }

            case 4: {

                ResultSource resultSource = (ResultSource) target;
                // Fans the source's current value out to every listener in the payload list. Each
                // listener first records the value as lastValue and then dispatches it to its own
                // observer.
                Iterator it = ((ArrayList) payload).iterator();

                while (it.hasNext()) {
                    ResultListener resultListener = (ResultListener) it.next();
                    Object obj = resultSource.value;
                    resultListener.lastValue = obj;
                    resultListener.dispatch(resultListener.observer, obj);
                }
                break;
            }

            case 5: {


                DispatchQueue dispatchQueue = (DispatchQueue) target;

                // Drains the dispatch queue on one thread. A task that throws is handed to the
                // exception handler so the loop continues with the next one. Trace with a
                // dispatcher that wants the thread back: task 1 runs, then fetching tasks 2
                // through 17 raises iterations to 16. At that point payload already holds task 17,
                // this runnable is re-dispatched and the pass ends, so 16 tasks ran and task 17
                // runs in the next pass.
                int iterations = 0;

                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable th) {
                        CoroutineLauncher.handleException(ExceptionHandlers.EMPTY, th);
                    }

                    Runnable runnable2 = dispatchQueue.nextTask();
                    if (runnable2 == null) {
                        // An empty queue ends the pass with no re-dispatch; new tasks must then
                        // start a new runnable.
                        return;
                    }
                    payload = runnable2;
                    iterations++;

                    // Yield the thread after a batch of tasks when the dispatcher wants it back.
                    if (iterations >= 16 && dispatchQueue.dispatcher.isDispatchNeeded(dispatchQueue)) {
                        dispatchQueue.dispatcher.dispatch(dispatchQueue, (Runnable) this);
                        return;
                    }
                }
            }


            case 6: {
                AppSetIdProvider appSetIdProvider = (AppSetIdProvider) payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;


                // Returns a stored app set ID, or creates a new one. The stored ID is reused until
                // the current time passes its last-used time plus a fixed offset. With no recorded
                // time, -1 is returned and the limit also becomes -1, so any clock value exceeds
                // it and a new ID is created.
                Context context = appSetIdProvider.context;
                String string = AppSetIdProvider.getPreferences(context).getString("app_set_id", null);
                long j = AppSetIdProvider.getPreferences(context).getLong("app_set_id_last_used_time", -1L);
                long j2 = j != -1 ? 33696000000L + j : -1L;
                if (string == null || DefaultClock.getInstance().currentTimeMillis() > j2) {
                    // A new random UUID is written with commit(), which writes synchronously and
                    // returns false on failure. The usage time and creation time are then
                    // recorded, and a failed write is turned into AppSetIdException.
                    string = UUID.randomUUID().toString();
                    try {
                        if (context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string).commit()) {
                            AppSetIdProvider.recordUsage(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                            long currentTimeMillis = DefaultClock.getInstance().currentTimeMillis();
                            if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                                String valueOf = String.valueOf(context.getPackageName());
                                // The ternary only matters for an empty package name, in which
                                // case the bare message is logged.
                                Log.e("AppSet", valueOf.length() != 0 ? "Failed to store app set ID creation time for App ".concat(valueOf) : new String("Failed to store app set ID creation time for App "));
                                throw new AppSetIdException("Failed to store the app set ID creation time.");
                            }
                        } else {
                            String valueOf2 = String.valueOf(context.getPackageName());
                            Log.e("AppSet", valueOf2.length() != 0 ? "Failed to store app set ID generated for App ".concat(valueOf2) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                    } catch (AppSetIdException e) {
                        // Storage failures complete the task exceptionally and return before any
                        // result is set, so the caller never gets an ID that was not persisted.
                        taskCompletionSource.setException(e);
                        return;
                    }
                } else {
                    try {
                        // A reused ID only has its last-used time refreshed, which moves its
                        // expiry forward.
                        AppSetIdProvider.recordUsage(context);
                    } catch (AppSetIdException e2) {
                        taskCompletionSource.setException(e2);
                        return;
                    }
                }
                taskCompletionSource.setResult(new AppSetIdResult(string, 1));
                break;
            }


            case 7: {


                // The wake lock is released in finally, so it is freed whether target returns
                // normally or throws.
                WakeLockReleaser wakeLockReleaser = (WakeLockReleaser) payload;
                try {
                    ((Runnable) target).run();

                    return;
                } finally {
                    wakeLockReleaser.release();
                }
            }


            case 8:


                ((NetworkMonitor) target).connectivityManager.unregisterNetworkCallback((mg) payload);
                break;


            case 9:


                ((NetworkMonitor) target).context.unregisterReceiver((NetworkReceiver) payload);
                break;


            case 10:


                // Runs the executor worker loop. A RuntimeException from a task is logged inside
                // workOnQueue, so only an Error reaches this catch.
                try {
                    workOnQueue();
                    return;
                } catch (Error e) {
                    // Before an Error propagates, the state is set to 1 under the queue lock.
                    // toString shows 1 as IDLE, and leaving the state at 4 would make workOnQueue
                    // exit at once on every later start.
                    synchronized (((SequentialExecutor) target).queue) {
                        ((SequentialExecutor) target).workerRunningState = 1;
                    }
                    throw e;
                }


            case 11: {


                // Delivers the retrieved Typeface to the request's callback. A request without a
                // callback is a no-op.
                FontRequest fontRequest = (FontRequest) payload;
                Typeface typeface = (Typeface) target;
                FontRetrievedListener fontRetrievedListener = (FontRetrievedListener) fontRequest.callback;
                if (fontRetrievedListener != null) {
                    fontRetrievedListener.onFontRetrieved(typeface);
                }
                break;
            }


            case 12: {

                Consumer consumer = (Consumer) payload;
                // Passes target to the consumer held in payload.
                consumer.accept(target);


                break;
            }
            case 13:

                // The field test and the call it selects both run under one lock, so the tested
                // field cannot change between them.
                synchronized (((ConstraintTrackingWorker) target).y) {
                    if (((ConstraintTrackingWorker) target).B) {
                        ((ConstraintTrackingWorker) target).C.h(new androidx.work.k_2());
                    } else {
                        ((ConstraintTrackingWorker) target).C.k((ConstraintEvent) payload);
                    }
                }

                break;

            case 14: {

                // When FeatureCheck.isMainThread() is true, this same runnable is reposted to the
                // delegate's scheduler instead of doing the work here.
                ServiceDelegate serviceDelegate = (ServiceDelegate) payload;
                serviceDelegate.checkInitialized();
                if (FeatureCheck.isMainThread()) {
                    serviceDelegate.getScheduler().post((Runnable) this);
                } else {
                    DelayedTimer delayedTimer = (DelayedTimer) target;
                    // A scheduledTime of 0 means nothing is pending. The time is cleared before
                    // execute() runs, so a cancelled or already-fired timer does nothing. Example:
                    // a time of 1200 is cleared to 0 and execute() runs once; a second run then
                    // sees 0 and skips.
                    boolean wasScheduled = delayedTimer.scheduledTime != 0L;
                    delayedTimer.scheduledTime = 0L;
                    if (wasScheduled) {
                        delayedTimer.execute();
                    }
                }
                break;
            }

            case 15: {
                // Queries the referrer service through the client in payload. A bundle holding
                // only the package name is written into a parcel and sent with transaction code 1,
                // and the reply is read back as a Bundle and recycled.
                wa installReferrerRequest = (wa) target;
                MeasurementController controller1 = ((AppHolder) installReferrerRequest.c).controller;
                ComponentBase componentBase = controller1.scheduler;
                MeasurementController.ensureReady(componentBase);
                componentBase.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) installReferrerRequest.b);

                try {
                    com.google.android.gms.internal.measurement.x referrerClient = (com.google.android.gms.internal.measurement.a0_2) payload;
                    Parcel request = referrerClient.R();
                    com.google.android.gms.internal.measurement.z.b(request, bundle);
                    Parcel reply = referrerClient.B(1, request);
                    Bundle bundle1 = (Bundle) com.google.android.gms.internal.measurement.z.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null reply is logged as an error; any exception from the call is logged
                    // with its message instead of propagating.
                    if (bundle1 == null) {
                        Logger logger = controller1.logger;
                        MeasurementController.ensureReady(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    Logger logger = controller1.logger;
                    MeasurementController.ensureReady(logger);
                    logger.error.logWithArg(e.getMessage(), "Exception occurred while retrieving the Install Referrer");

                }

                ComponentBase componentBase1 = controller1.scheduler;
                MeasurementController.ensureReady(componentBase1);
                componentBase1.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }




            case 16:

                // Runs the whole measurement startup; target must be the MeasurementController and
                // payload its IdentityRequest.
                initializeMeasurement();
                return;

            case 17: {
                // Applies a property change for one app. A null value clears the property and a
                // non-null value sets it. Both paths need a non-null appId, since checkNotNull
                // throws otherwise, and a matching config record; an unknown app id is silently
                // skipped.
                ServiceHost serviceHost = (ServiceHost) target;
                CoreService coreService = serviceHost.coreService;
                coreService.ensureStarted();
                ServiceEvent serviceEvent = (ServiceEvent) payload;
                if (serviceEvent.valueHolder.getValue() == null) {
                    String checkNotNull = Preconditions.checkNotNull(serviceEvent.appId);
                    ConfigRecord record = coreService.findConfigRecord(checkNotNull);
                    if (record != null) {
                        coreService.clearProperty(serviceEvent, record);
                    }
                } else {
                    String checkNotNull2 = Preconditions.checkNotNull(serviceEvent.appId);
                    ConfigRecord record2 = coreService.findConfigRecord(checkNotNull2);
                    if (record2 != null) {
                        coreService.setProperty(serviceEvent, record2);
                    }
                }
                break;
            }


            case 18: {

                // Answers a session-id request. The id stays null if analytics storage consent is
                // not granted, if the stored session has expired at the current clock time, or if
                // the stored id is 0.
                com.google.android.gms.internal.measurement.n0_2 sessionIdCallback = (com.google.android.gms.internal.measurement.n0_2) payload;
                EventManager eventManager = (EventManager) target;
                EventDispatcher eventDispatcher = ((MeasurementController) eventManager.owner).eventDispatcher;
                MeasurementController.ensureComponentInitialized(eventDispatcher);
                MeasurementController controller2 = (MeasurementController) eventDispatcher.owner;
                PreferenceStore store = controller2.preferenceStore;
                PreferenceStore store2 = controller2.preferenceStore;
                MeasurementController.ensureInitialized(store);
                Long l = null;
                if (!store.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    Logger consentLogger = controller2.logger;
                    MeasurementController.ensureReady(consentLogger);
                    consentLogger.warning.log("Analytics storage consent denied; will not get session id");
                } else {
                    MeasurementController.ensureInitialized(store2);
                    if (!store2.isSessionExpired(controller2.clock.currentTimeMillis())) {
                        MeasurementController.ensureInitialized(store2);
                        if (store2.sessionId.get() != 0) {
                            MeasurementController.ensureInitialized(store2);
                            l = Long.valueOf(store2.sessionId.get());
                        }
                    }
                }
                if (l != null) {
                    Utils sessionUtils = ((MeasurementController) eventManager.owner).utils;
                    MeasurementController.ensureInitialized(sessionUtils);
                    // A known id is returned through the utils helper. The null path passes null
                    // to the callback, and a RemoteException from that call is logged rather than
                    // rethrown.
                    sessionUtils.returnLong(sessionIdCallback, l);
                } else {
                    try {
                        sessionIdCallback.K0(null);
                    } catch (RemoteException e) {
                        Logger errorLogger = ((MeasurementController) eventManager.owner).logger;
                        MeasurementController.ensureReady(errorLogger);
                        errorLogger.error.logWithArg(e, "getSessionId failed with exception");
                    }
                }
                return;
            }

            case 19: {

                EventManager eventManager2 = ((EventManager) target);
                // Sets the measurement-enabled state from payload, passing true as the second
                // argument.
                eventManager2.setMeasurementEnabled((Boolean) payload, true);
                break;
            }

            case 20: {
                EventManager eventManager4 = (EventManager) target;
                MeasurementController controller4 = (MeasurementController) eventManager4.owner;
                PreferenceStore store = controller4.preferenceStore;
                Logger logger = controller4.logger;
                MeasurementController.ensureInitialized(store);
                store.checkOnWorkerThread();
                store.checkOnWorkerThread();
                // Loads the stored DMA consent from preferences so its source can be compared with
                // the proposed one.
                DmaConsent storedConsent = DmaConsent.fromString(store.getSharedPreferences().getString("dma_consent_settings", null));
                DmaConsent proposedConsent = (DmaConsent) payload;
                int source = proposedConsent.source;
                // A proposed consent only replaces the stored one when its source has higher
                // precedence. Otherwise it is logged and dropped, so a lower-ranked caller cannot
                // override a stronger setting.
                if (ConsentSettings.isHigherPrecedence(source, storedConsent.source)) {
                    SharedPreferences.Editor editor = store.getSharedPreferences().edit();
                    editor.putString("dma_consent_settings", proposedConsent.serialized);
                    // apply() writes asynchronously, but the in-memory preferences change at once,
                    // so later reads in this process see the new value.
                    editor.apply();
                    MeasurementController.ensureReady(logger);
                    logger.verbose.logWithArg(proposedConsent, "Setting DMA consent(FE)");
                    MeasurementController owner = (MeasurementController) eventManager4.owner;
                    // If the remote service supports DMA consent, a service task is queued.
                    // Otherwise a fresh config record is sent, but only when the service is
                    // available.
                    if (owner.getServiceManager().supportsDmaConsent()) {
                        ServiceManager serviceManager = owner.getServiceManager();
                        serviceManager.checkOnWorkerThread();
                        serviceManager.checkInitializedState();
                        serviceManager.runOrQueue(new ServiceTask(serviceManager, 1));
                    } else {
                        ServiceManager serviceManager = owner.getServiceManager();
                        serviceManager.checkOnWorkerThread();
                        serviceManager.checkInitializedState();
                        if (serviceManager.isServiceAvailable()) {
                            ConfigRecord record = serviceManager.createConfigRecord(false);
                            serviceManager.runOrQueue(new ServiceConfigTask(serviceManager, record));
                        }
                    }
                } else {
                    MeasurementController.ensureReady(logger);
                    logger.info.logWithArg(source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }


            case 21: {
                // Installs the event interceptor on the worker thread. Setting the same
                // interceptor again or setting one when none exists succeeds. Replacing an
                // existing interceptor with a different one fails checkState, and that includes
                // replacing it with null.
                EventManager eventManager5 = ((AppMeasurementDynamiteService) target).x.eventManager;
                MeasurementController.ensureComponentInitialized(eventManager5);
                DeferredInitializer interceptor = (DeferredInitializer) payload;
                eventManager5.checkOnWorkerThread();
                eventManager5.checkInitializedState();
                DeferredInitializer current = eventManager5.eventInterceptor;
                if (interceptor != current) {
                    Preconditions.checkState(current == null, "EventInterceptor already set.");
                }
                eventManager5.eventInterceptor = interceptor;
                break;
            }


            case 22: {

                EventManager eventManager3 = ((EventManager) payload);

                // Stores the new current id and calls onIdChanged only when a previous non-null id
                // differs. Example: null to "a" is silent, "a" to "b" notifies, and "a" to "a" is
                // silent.
                MeasurementController controller8 = (MeasurementController) eventManager3.owner;
                AppIdentity appIdentity = controller8.getAppIdentity();
                String str2 = appIdentity.currentId;
                String str3 = (String) target;
                boolean changed = str2 != null && !str2.equals(str3);
                appIdentity.currentId = str3;
                if (changed) {
                    controller8.getAppIdentity().onIdChanged();
                }

                break;
            }
            case 23: {

                ServiceManager serviceManager = (ServiceManager) target;

                // Sends the current screen to the connected service. With no service, the failure
                // is logged and nothing is retried.
                RemoteScreenService remoteService = serviceManager.service;
                MeasurementController controller5 = (MeasurementController) serviceManager.owner;
                if (remoteService == null) {
                    Logger logger = controller5.logger;
                    MeasurementController.ensureReady(logger);
                    logger.error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo j = (ScreenInfo) payload;
                        // A null ScreenInfo is sent as id 0 with null name and class, which clears
                        // the screen on the service side.
                        if (j == null) {
                            remoteService.sendCurrentScreen(0L, null, null, controller5.context.getPackageName());
                        } else {
                            remoteService.sendCurrentScreen(j.screenId, j.screenName, j.screenClass, controller5.context.getPackageName());
                        }
                        // The service call is only recorded after a send that did not throw.
                        serviceManager.recordServiceCall();
                    } catch (RemoteException e2) {
                        Logger logger2 = controller5.logger;
                        MeasurementController.ensureReady(logger2);
                        logger2.error.logWithArg(e2, "Failed to send current screen to the service");
                    }
                }
                break;
            }


            case 24: {
                ServiceConnectionHolder serviceConnectionHolder = (ServiceConnectionHolder) target;
                // Forwards the disconnected component name to the service manager.
                serviceConnectionHolder.serviceManager.onDisconnected(((ComponentName) payload));

                break;
            }



            case 25: {

                ServiceConnectionHolder serviceConnectionHolder2 = (ServiceConnectionHolder) target;
                ServiceManager serviceManager2 = serviceConnectionHolder2.serviceManager;
                // The service reference is dropped before any retry, so callers do not use a dead
                // connection while reconnecting.
                serviceManager2.service = null;
                // Error code 7777 delays the retry by the serviceRetryDelay flag in milliseconds,
                // using a scheduled pool with one core thread that is created on first need and
                // then reused. Every other error code reconnects immediately.
                if (((ConnectionResult) this.payload).getErrorCode() == 7777) {

                    if (serviceManager2.executor == null) {
                        serviceManager2.executor = Executors.newScheduledThreadPool(1);
                    }
                    serviceManager2.executor.schedule(new DelayedRunnable(this, 8), ((Long) Flags.serviceRetryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    serviceManager2.reconnect();
                }
                break;
            }

            case 26: {

                // Must run on the service's worker thread, which checkOnWorkerThread enforces. The
                // pending list is created on first use, so appending never hits null, and
                // processQueue runs right after so the new task can be executed.
                CoreService coreService2 = ((CoreService) payload);
                coreService2.ensureStarted();
                Runnable runnable = (Runnable) target;
                coreService2.getWorker().checkOnWorkerThread();


                if (coreService2.pendingTasks == null) {
                    coreService2.pendingTasks = new ArrayList();
                }
                coreService2.pendingTasks.add(runnable);
                coreService2.processQueue();
                break;
            }




            default: {

                // Reached by every kind not listed above. It casts payload to the holder of a
                // JobService and target to its JobParameters, then reports the job as finished.
                TaggedHolder taggedHolder2 = (TaggedHolder) payload;
                JobParameters jobParameters = (JobParameters) target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobService2) (Service) taggedHolder2.service).onJobFinished(jobParameters);

                break;
            }
        }
    }

    /**
     * Performs the measurement controller's startup on its worker thread. It registers components
     * in order, then initializes utils, the preference store, app identity and the job scheduler
     * manager, each of which throws IllegalStateException if already initialized. After logging,
     * it resolves the receiver, consent, app-id changes and trigger URIs, and finally marks
     * startup complete. It must run once per controller.
     */
    private final void initializeMeasurement() {
        MeasurementController controller = (MeasurementController) target;
        IdentityRequest identityRequest = (IdentityRequest) payload;
        ComponentBase componentBase = controller.scheduler;
        PreferenceStore preferenceStore = controller.preferenceStore;
        Logger logger = controller.logger;
        Utils utils = controller.utils;
        MeasurementController.ensureReady(componentBase);
        componentBase.checkOnWorkerThread();
        Metadata metadata = controller.metadata;
        ServiceStarter serviceStarter = new ServiceStarter(controller);
        serviceStarter.registerSimpleComponent();
        controller.serviceStarter = serviceStarter;

        com.google.android.gms.internal.measurement.v0_2 initParams = (com.google.android.gms.internal.measurement.v0_2) identityRequest.initParams;
        long paramsVersion;
        // Without init params the params version is 0; it is passed to the AppIdentity
        // constructor.
        if (initParams == null) {
            paramsVersion = 0L;
        } else {
            paramsVersion = initParams.x;
        }

        AppIdentity appIdentity;
        appIdentity = new AppIdentity(controller, identityRequest.version, paramsVersion);
        appIdentity.registerComponent();
        controller.appIdentity = appIdentity;


        AppEventDispatcher appEventDispatcher = new AppEventDispatcher(controller);
        appEventDispatcher.registerComponent();
        controller.appEventDispatcher = appEventDispatcher;
        ServiceManager serviceManager = new ServiceManager(controller);
        serviceManager.registerComponent();
        controller.serviceManager = serviceManager;
        MeasurementController utilsOwner = (MeasurementController) utils.owner;
        // Each init block first checks its componentInitialized flag. A second run of this method
        // throws on the first component already initialized.
        if (utils.componentInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.checkOnWorkerThread();
        // A seed of zero is treated as unusable, so one more draw is taken, and a second zero is
        // logged before the value is stored.
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0) {
            nextLong = random.nextLong();
            if (nextLong == 0) {
                Logger randomLogger = ((MeasurementController) utils.owner).logger;
                MeasurementController.ensureReady(randomLogger);
                randomLogger.serviceError.log("Utils falling back to Random for random id");
            }
        }
        utils.randomIdSeed.set(nextLong);
        // Each component adds one to this shared counter. Startup later compares the counter with
        // expectedComponentCount to report missing initializations.
        utilsOwner.initializedComponentCount.incrementAndGet();
        utils.componentInitialized = true;
        if (preferenceStore.componentInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The preference file is opened here and kept on the store. The first open writes
        // has_been_opened so later starts read true.
        SharedPreferences sharedPreferences = (preferenceStore.sharedPreferences = ((MeasurementController) preferenceStore.owner).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0));
        preferenceStore.hasBeenOpened = sharedPreferences.getBoolean("has_been_opened", false);
        if (!preferenceStore.hasBeenOpened) {
            SharedPreferences.Editor edit2 = preferenceStore.sharedPreferences.edit();
            edit2.putBoolean("has_been_opened", true);
            edit2.apply();
        }
        // The flag value is clamped at zero, but checkArgument then requires it to be positive.
        // Example: a flag of -5 becomes 0 and startup fails with IllegalArgumentException.
        long max = Math.max(0L, ((Long) Flags.healthMonitorSize.get(null)).longValue());
        cu healthMonitor = new cu();
        healthMonitor.e = preferenceStore;
        Preconditions.checkNotEmpty("health_monitor");
        Preconditions.checkArgument(max > 0);
        healthMonitor.b = "health_monitor:start";
        healthMonitor.c = "health_monitor:count";
        healthMonitor.d = "health_monitor:value";
        healthMonitor.a_3 = max;
        preferenceStore.healthMonitor = healthMonitor;
        ((MeasurementController) preferenceStore.owner).initializedComponentCount.incrementAndGet();
        preferenceStore.componentInitialized = true;
        AppIdentity identity = controller.appIdentity;
        if (identity.componentInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        MeasurementController identityOwner = (MeasurementController) identity.owner;
        Logger versionLogger = identityOwner.logger;
        Logger identityLogger = identityOwner.logger;
        MeasurementController.ensureReady(versionLogger);
        versionLogger.verbose.logWithArgs(identity.sdkVersion, "sdkVersion bundled with app, dynamiteVersion", identity.dynamiteVersion);
        Context context = identityOwner.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        String str = "";
        String versionName = "Unknown";
        String str2 = "unknown";
        int versionCode;
        String str3;
        // Without a PackageManager the identity falls back to versionCode Integer.MIN_VALUE and
        // "Unknown" names, and the installer stays "unknown".
        if (packageManager == null) {
            MeasurementController.ensureReady(identityLogger);
            identityLogger.error.logWithArg(Logger.formatAppId(packageName),
                            "PackageManager is null, app identity information might be inaccurate. appId");
            versionCode = Integer.MIN_VALUE;
            str3 = "Unknown";
            versionName = "Unknown";
        } else {
            try {
                // Installer mapping: a null result becomes "manual_install", the store installer
                // name becomes an empty string, and a lookup that throws IllegalArgumentException
                // leaves "unknown".
                str2 = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException unused) {
                MeasurementController.ensureReady(identityLogger);
                identityLogger.error.logWithArg(Logger.formatAppId(packageName), "Error retrieving app installer package name. appId");
            }
            if (str2 == null) {
                str2 = "manual_install";
            } else if ("com.android.vending".equals(str2)) {
                str2 = "";
            }
            str3 = "Unknown";
            try {
                // Reads label and version from the package's own info. An empty label gives
                // "Unknown". A missing package or null info sets versionCode to Integer.MIN_VALUE,
                // and the names keep their "Unknown" defaults.
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        str3 = applicationLabel.toString();
                    } else {
                        str3 = "Unknown";
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    versionCode = Integer.MIN_VALUE;
                    str3 = "Unknown";
                    versionName = "Unknown";
                }
            } catch (PackageManager.NameNotFoundException unused2) {
                MeasurementController.ensureReady(identityLogger);
                identityLogger.error.logWithArgs(Logger.formatAppId(packageName), "Error retrieving package info. appId, appName", str3);
                versionCode = Integer.MIN_VALUE;
            }
        }
        identity.packageName = packageName;
        identity.installerPackageName = str2;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.appName = str3;
        identity.reservedLong = 0L;
        // The state only selects a log line. 0 logs enabled; 1, 3, 4, 6, 7 and 8 log their disable
        // reason; any other value logs a generic disable plus an invalid-state internal error.
        int measurementState = identityOwner.getMeasurementState();
        if (measurementState == 0) {
            MeasurementController.ensureReady(identityLogger);
            identityLogger.verbose.log("App measurement collection enabled");
        } else if (measurementState == 1) {
            MeasurementController.ensureReady(identityLogger);
            identityLogger.info.log("App measurement deactivated via the manifest");
        } else if (measurementState == 3) {
            MeasurementController.ensureReady(identityLogger);
            identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
        } else if (measurementState != 4) {
            if (measurementState != 6) {
                if (measurementState != 7) {
                    if (measurementState != 8) {
                        MeasurementController.ensureReady(identityLogger);
                        identityLogger.info.log("App measurement disabled");
                        MeasurementController.ensureReady(identityLogger);
                        identityLogger.internalError.log("Invalid scion state in identity");
                    } else {
                        MeasurementController.ensureReady(identityLogger);
                        identityLogger.info.log("App measurement disabled due to denied storage consent");
                    }
                } else {
                    MeasurementController.ensureReady(identityLogger);
                    identityLogger.info.log("App measurement disabled via the global data collection setting");
                }
            } else {
                MeasurementController.ensureReady(identityLogger);
                identityLogger.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
            }
        } else {
            MeasurementController.ensureReady(identityLogger);
            identityLogger.info.log("App measurement disabled via the manifest");
        }
        // googleAppId starts empty. A null or empty fetch result keeps it empty, and a fetch that
        // throws IllegalStateException is logged with the id still empty.
        identity.googleAppId = "";
        try {
            String appId = GoogleAppIdFetcher.fetch(context, identityOwner.configuredAppId);
            if (!TextUtils.isEmpty(appId)) {
                str = appId;
            }
            identity.googleAppId = str;
            if (measurementState == 0) {
                MeasurementController.ensureReady(identityLogger);
                identityLogger.verbose.logWithArgs(identity.packageName, "App measurement enabled for app package, google app id", identity.googleAppId);
            }
        } catch (IllegalStateException e) {
            MeasurementController.ensureReady(identityLogger);
            identityLogger.error.logWithArgs(Logger.formatAppId(packageName), "Fetching Google App Id failed with exception. appId", e);
        }
        List<String> list = null;
        identity.safelistedEvents = null;
        Metadata identityMetadata = identityOwner.metadata;
        MeasurementController metadataOwner = (MeasurementController) identityMetadata.owner;
        // The metadata entry holds a string-array resource id. A missing bundle and a missing
        // resource are both logged, and in either case list stays null.
        Preconditions.checkNotEmpty("analytics.safelisted_events");
        BaseBundle metadataBundle = identityMetadata.getMetadataBundle();
        Integer num = null;
        if (metadataBundle == null) {
            Logger metadataLogger = metadataOwner.logger;
            MeasurementController.ensureReady(metadataLogger);
            metadataLogger.error.log("Failed to load metadata: Metadata bundle is null");
        } else if (metadataBundle.containsKey("analytics.safelisted_events")) {
            num = Integer.valueOf(metadataBundle.getInt("analytics.safelisted_events"));
        }
        if (num != null) {
            try {
                String[] stringArray = metadataOwner.context.getResources().getStringArray(num.intValue());
                list = stringArray != null ? Arrays.asList(stringArray) : null;
            } catch (Resources.NotFoundException e2) {
                Logger resourceLogger = metadataOwner.logger;
                MeasurementController.ensureReady(resourceLogger);
                resourceLogger.error.logWithArg(e2, "Failed to load string array from metadata: resource not found");
            }
        }
        if (list != null) {
            if (list.isEmpty()) {
                MeasurementController.ensureReady(identityLogger);
                identityLogger.warning.log("Safelisted event list is empty. Ignoring");
            } else {
                // The list is only used when every entry is a valid event name.
                boolean allValid = true;
                // Example: entries "a" and an invalid name stop the loop at the invalid one, so
                // safelistedEvents stays null and the whole list is discarded.
                for (String str4 : list) {
                    Utils eventUtils = identityOwner.utils;
                    MeasurementController.ensureInitialized(eventUtils);
                    if (!eventUtils.isValidEventName("safelisted event", str4)) {
                        allValid = false;
                        break;
                    }
                }
                if (allValid) {
                    identity.safelistedEvents = list;
                }
            }
        }
        // The instant-app flag is stored as 1 or 0, and is 0 when the PackageManager is null.
        if (packageManager != null) {
            identity.instantApp = InstantApps.isInstantApp(context) ? 1 : 0;
        } else {
            identity.instantApp = 0;
        }
        ((MeasurementController) identity.owner).initializedComponentCount.incrementAndGet();
        identity.componentInitialized = true;
        JobSchedulerManager jobSchedulerManager = new JobSchedulerManager(controller);
        jobSchedulerManager.registerComponent();
        controller.jobSchedulerManager = jobSchedulerManager;
        if (jobSchedulerManager.componentInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The job scheduler is looked up from the controller's context under the "jobscheduler"
        // service name.
        jobSchedulerManager.jobScheduler = (JobScheduler) ((MeasurementController) jobSchedulerManager.owner).context.getSystemService("jobscheduler");
        ((MeasurementController) jobSchedulerManager.owner).initializedComponentCount.incrementAndGet();
        jobSchedulerManager.componentInitialized = true;
        MeasurementController.ensureReady(logger);
        LogChannel debugChannel = logger.debug;
        LogChannel infoChannel = logger.info;
        LogChannel verboseChannel = logger.verbose;
        LogChannel errorChannel = logger.error;
        metadata.getAppVersion();
        infoChannel.logWithArg(133005L, "App measurement initialized, version");
        MeasurementController.ensureReady(logger);
        infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appPackageName = appIdentity.getAppPackageName();
        // Debug logging hints differ depending on whether the package matches the configured debug
        // app name.
        if (utils.matchesDebugApp(appPackageName, metadata.debugAppName)) {
            MeasurementController.ensureReady(logger);
            infoChannel.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            MeasurementController.ensureReady(logger);
            infoChannel.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                    .concat(String.valueOf(appPackageName)));
        }
        MeasurementController.ensureReady(logger);
        debugChannel.log("Debug-level message logging enabled");
        int expectedComponentCount = controller.expectedComponentCount;
        AtomicInteger initializedCount = controller.initializedComponentCount;
        // A mismatch between expected and initialized component counts is only logged. Startup
        // continues and still sets initialized.
        if (expectedComponentCount != initializedCount.get()) {
            MeasurementController.ensureReady(logger);
            errorChannel.logWithArgs(controller.expectedComponentCount, "Not all components initialized", initializedCount.get());
        }
        controller.initialized = true;
        long creationTime = controller.creationTime;
        EventManager eventManager = controller.eventManager;
        ComponentBase componentBase2 = controller.scheduler;
        MeasurementController.ensureReady(componentBase2);
        componentBase2.checkOnWorkerThread();
        MeasurementController.ensureCreated(controller.jobSchedulerManager);
        // Upload eligibility decides both the receiver registration and the upload scheduling
        // below.
        r3_2 upload = controller.jobSchedulerManager.getUploadEligibility();
        r8.a();

        boolean triggerUrisEnabled = metadata.isFlagEnabled(null, Flags.triggerUrisEnabled);
        boolean uploadEligible = upload == r3_2.CLIENT_UPLOAD_ELIGIBLE;
        // The receiver is needed for trigger URIs or for client-side uploads.
        boolean registerReceiver = false;
        if (triggerUrisEnabled) {
            utils.checkOnWorkerThread();
            if (utils.checkTriggerSupport() == 1L) {
                registerReceiver = true;
            }
        }
        // The API level picks one of three registration calls. Below API 26 the plain Context
        // method is used with no permission and no handler.
        if (registerReceiver || uploadEligible) {
            utils.checkOnWorkerThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            dh receiver = new dh(utilsOwner);
            Context receiverContext = utilsOwner.context;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                androidx.core.view.u.h(receiverContext, receiver, filter);
            } else if (sdkInt >= 26) {
                androidx.core.view.u.g(receiverContext, receiver, filter);
            } else {
                receiverContext.registerReceiver(receiver, filter, null, null);
            }
            Logger receiverLogger = utilsOwner.logger;
            MeasurementController.ensureReady(receiverLogger);
            receiverLogger.debug.log("Registered app receiver");
            // An upload is only scheduled when client upload is eligible, not when the receiver
            // was registered just for trigger URIs.
            if (uploadEligible) {
                MeasurementController.ensureCreated(controller.jobSchedulerManager);
                controller.jobSchedulerManager.scheduleUpload((Long) Flags.uploadDelay.get(null));
            }
        }


        com.google.android.gms.internal.ads.d_2 cachedAppInstanceId = preferenceStore.cachedAppInstanceId;
        ConsentSettings storedConsent = preferenceStore.getConsentSettings();
        int consentSource = storedConsent.source;
        // Manifest defaults for ad and analytics storage are applied with source -10. This needs
        // at least one default to be set and -10 to outrank the stored consent_source, which
        // counts as 100 when absent.
        ConsentStatus adStorage = metadata.getConsentStatus("google_analytics_default_allow_ad_storage", false);
        ConsentStatus analyticsStorage = metadata.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus consentStatus = ConsentStatus.UNINITIALIZED;
        ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
        ConsentSettings defaultConsent;
        if ((adStorage != consentStatus || analyticsStorage != consentStatus) && ConsentSettings.isHigherPrecedence(-10, preferenceStore.getSharedPreferences().getInt("consent_source", 100))) {
            EnumMap enumMap = new EnumMap(ConsentType.class);
            enumMap.put(ConsentType.AD_STORAGE, adStorage);
            enumMap.put(consentType, analyticsStorage);
            defaultConsent = new ConsentSettings(enumMap, -10);
        } else {
            // With no manifest default applied, a non-empty app id and a stored source of 0, 10,
            // 30 or 40 cause an empty consent at source -10 to be set with false.
            if (!TextUtils.isEmpty(controller.getAppIdentity().getGoogleAppId()) && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 40)) {
                MeasurementController.ensureComponentInitialized(eventManager);
                eventManager.setConsent(new ConsentSettings(-10), false);
            }
            defaultConsent = null;
        }
        if (defaultConsent != null) {
            MeasurementController.ensureComponentInitialized(eventManager);
            eventManager.setConsent(defaultConsent, true);
        } else {
            // Without a manifest default, the stored consent is applied instead, so applyConsent
            // always receives a value.
            defaultConsent = storedConsent;
        }
        MeasurementController.ensureComponentInitialized(eventManager);
        MeasurementController controller7 = (MeasurementController) eventManager.owner;
        eventManager.applyConsent(defaultConsent);
        preferenceStore.checkOnWorkerThread();
        int dmaSource = DmaConsent.fromString(preferenceStore.getSharedPreferences().getString("dma_consent_settings", null)).source;
        ConsentStatus adPersonalization = metadata.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
        if (adPersonalization != consentStatus) {
            MeasurementController.ensureReady(logger);
            verboseChannel.logWithArg(adPersonalization, "Default ad personalization consent from Manifest");
        }
        ConsentStatus adUserData = metadata.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
        // DMA defaults are picked from three options, in order: the manifest ad-user-data value at
        // source -10 if it outranks the stored DMA source; an empty -10 consent when an app id
        // exists and the stored source is 0 or 30; or, with no app id, consent from the
        // init-params bundle at source 30.
        if (adUserData != consentStatus && ConsentSettings.isHigherPrecedence(-10, dmaSource)) {
            MeasurementController.ensureComponentInitialized(eventManager);
            EnumMap enumMap2 = new EnumMap(ConsentType.class);
            enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
            eventManager.setDmaConsent(new DmaConsent(enumMap2, -10, null, null), true);
        } else if (!TextUtils.isEmpty(controller.getAppIdentity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            MeasurementController.ensureComponentInitialized(eventManager);
            eventManager.setDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else if (TextUtils.isEmpty(controller.getAppIdentity().getGoogleAppId()) && initParams != null) {
            Bundle bundle = initParams.C;
            if (bundle != null && ConsentSettings.isHigherPrecedence(30, dmaSource)) {
                DmaConsent bundleConsent = DmaConsent.fromBundle(30, bundle);
                Iterator it = bundleConsent.statuses.values().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }

                    // The bundle consent is applied once, as a whole, as soon as any status in it
                    // is not UNINITIALIZED; an all-uninitialized bundle is ignored.
                    ConsentStatus next = (ConsentStatus) it.next();
                    if (next != consentStatus) {
                        MeasurementController.ensureComponentInitialized(eventManager);

                        eventManager.setDmaConsent(bundleConsent, true);
                        break;
                    }
                }

            }
        }



        Boolean bool = metadata.getMetadataBoolean("google_analytics_tcf_data_enabled");
        // TCF handling is on unless the metadata flag is explicitly false, so an absent flag
        // enables it.
        if (bool == null || bool.booleanValue()) {
            MeasurementController.ensureReady(logger);
            debugChannel.log("TCF client enabled.");
            MeasurementController.ensureComponentInitialized(eventManager);
            eventManager.checkOnWorkerThread();
            Logger tcfLogger = controller7.logger;
            MeasurementController.ensureReady(tcfLogger);
            tcfLogger.debug.log("Register tcfPrefChangeListener.");
            // The listener and its task are created only once, so repeated registration reuses the
            // same listener object.
            if (eventManager.tcfListener == null) {
                eventManager.tcfTask = new TaskRunner(eventManager, controller7, 2);
                eventManager.tcfListener = new PrefChangeListener(eventManager);
            }
            PreferenceStore tcfStore = controller7.preferenceStore;
            MeasurementController.ensureInitialized(tcfStore);
            tcfStore.getTcfPreferences().registerOnSharedPreferenceChangeListener(eventManager.tcfListener);
            MeasurementController.ensureComponentInitialized(eventManager);
            eventManager.updateTcfData();
        }
        FirstOpenStore firstOpenStore = preferenceStore.firstOpenTime;
        // First open is persisted only when none is stored (zero), using the controller's creation
        // time.
        if (firstOpenStore.get() == 0) {
            MeasurementController.ensureReady(logger);
            verboseChannel.logWithArg(creationTime, "Persisting first open");
            firstOpenStore.set(creationTime);
        }
        MeasurementController.ensureComponentInitialized(eventManager);
        SessionState sessionState = eventManager.sessionState;
        // Stored last-session data is cleared when a session exists but has timed out.
        if (sessionState.hasSession() && sessionState.isTimedOut()) {
            PreferenceStore sessionStore = sessionState.controller.preferenceStore;
            MeasurementController.ensureInitialized(sessionStore);
            sessionStore.lastSessionData.k(null);
        }
        // When uploading is impossible, the diagnostics below are only logged if measurement is
        // enabled. Missing permissions, a disabled receiver or a disabled job service are
        // reported, and nothing is changed.
        if (!controller.canUpload()) {
            if (controller.isMeasurementEnabled()) {
                if (!utils.hasPermission("android.permission.INTERNET")) {
                    MeasurementController.ensureReady(logger);
                    errorChannel.log("App is missing INTERNET permission");
                }
                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementController.ensureReady(logger);
                    errorChannel.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context context2 = controller.context;
                // Component checks are skipped for instant-app callers and on the service side.
                if (!Wrappers.packageManager(context2).isCallerInstantApp() && !metadata.isServiceSide()) {
                    if (!Utils.isReceiverEnabled(context2)) {
                        MeasurementController.ensureReady(logger);
                        errorChannel.log("AppMeasurementReceiver not registered/enabled");
                    }
                    Preconditions.checkNotNull(context2);
                    boolean serviceEnabled = false;
                    try {
                        PackageManager packageManager2 = context2.getPackageManager();
                        if (packageManager2 != null) {
                            // A missing or disabled job service leaves serviceEnabled false;
                            // NameNotFoundException is swallowed with the same result.
                            ServiceInfo serviceInfo = packageManager2.getServiceInfo(new ComponentName(context2, "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                            if (serviceInfo != null && serviceInfo.enabled) {
                                serviceEnabled = true;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused3) {
                    }

                    if (!serviceEnabled) {
                        MeasurementController.ensureReady(logger);
                        errorChannel.log("AppMeasurementService not registered/enabled");
                    }
                }
                MeasurementController.ensureReady(logger);
                errorChannel.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            if (!TextUtils.isEmpty(controller.getAppIdentity().getGoogleAppId())) {
                String currentAppId = controller.getAppIdentity().getGoogleAppId();
                preferenceStore.checkOnWorkerThread();
                String string = preferenceStore.getSharedPreferences().getString("gmp_app_id", null);
                boolean isEmpty = TextUtils.isEmpty(currentAppId);
                boolean isEmpty2 = TextUtils.isEmpty(string);
                if (!isEmpty && !isEmpty2) {
                    Preconditions.checkNotNull(currentAppId);
                    // An app id that differs from the stored gmp_app_id wipes all measurement
                    // preferences. measurement_enabled is read before the clear and written back
                    // after it. Then local storage and the service are reset, the service is
                    // restarted, first open is reset and the cached instance id is dropped.
                    if (!currentAppId.equals(string)) {
                        MeasurementController.ensureReady(logger);
                        infoChannel.log("Rechecking which service to use due to a GMP App Id change");
                        preferenceStore.checkOnWorkerThread();
                        preferenceStore.checkOnWorkerThread();
                        Boolean measurementEnabled;
                        if (preferenceStore.getSharedPreferences().contains("measurement_enabled")) {
                            measurementEnabled = preferenceStore.getSharedPreferences().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor edit8 = preferenceStore.getSharedPreferences().edit();
                        edit8.clear();
                        edit8.apply();
                        if (measurementEnabled != null) {
                            preferenceStore.checkOnWorkerThread();
                            SharedPreferences.Editor edit9 = preferenceStore.getSharedPreferences().edit();
                            edit9.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                            edit9.apply();
                        }
                        controller.getLocalStore().reset();
                        controller.serviceManager.resetService();
                        controller.serviceManager.startService();
                        firstOpenStore.set(creationTime);
                        cachedAppInstanceId.k(null);
                    }
                }
                String newAppId = controller.getAppIdentity().getGoogleAppId();
                preferenceStore.checkOnWorkerThread();
                SharedPreferences.Editor edit10 = preferenceStore.getSharedPreferences().edit();
                // The current app id is stored every time, so the next startup compares against
                // it.
                edit10.putString("gmp_app_id", newAppId);
                edit10.apply();
            }
            // Without analytics storage consent the cached app instance id is cleared before it is
            // published to the event manager.
            if (!preferenceStore.getConsentSettings().isGranted(consentType)) {
                cachedAppInstanceId.k(null);
            }
            MeasurementController.ensureComponentInitialized(eventManager);
            String appInstanceId = cachedAppInstanceId.j();
            eventManager.appInstanceIdRef.set(appInstanceId);
            try {
                // If the remote config class is not loadable, an active rollouts state is cleared
                // and the removal is logged.
                utilsOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException unused4) {
                com.google.android.gms.internal.ads.d_2 rolloutsState = preferenceStore.rolloutsState;
                if (!TextUtils.isEmpty(rolloutsState.j())) {
                    MeasurementController.ensureReady(logger);
                    logger.serviceError.log("Remote config removed with active feature rollouts");
                    rolloutsState.k(null);
                }
            }
            if (!TextUtils.isEmpty(controller.getAppIdentity().getGoogleAppId())) {
                boolean enabled = controller.isMeasurementEnabled();
                SharedPreferences sharedPreferences2 = preferenceStore.sharedPreferences;
                // A null preference file counts as unset. The deferral flag is only written when
                // neither preferences nor metadata define it, and it is stored as the inverse of
                // measurement enabled.
                boolean deferredUnset = sharedPreferences2 == null ? true : !sharedPreferences2.contains("deferred_analytics_collection");
                if (deferredUnset && !metadata.hasDeferredAnalyticsCollection()) {
                    preferenceStore.setDeferredAnalyticsCollection(!enabled);
                }
                if (enabled) {
                    MeasurementController.ensureComponentInitialized(eventManager);
                    eventManager.startDeferredCollection();
                }
                EventDispatcher eventDispatcher = controller.eventDispatcher;
                MeasurementController.ensureComponentInitialized(eventDispatcher);
                eventDispatcher.sessionTimer.reset();
                controller.getServiceManager().requestAppInstanceId(new AtomicReference());
                controller.getServiceManager().sendStoredData(preferenceStore.storedConsentData.load());
            }
        }
        r8.a();
        if (metadata.isFlagEnabled(null, Flags.triggerUrisEnabled)) {
            utils.checkOnWorkerThread();
            if (utils.checkTriggerSupport() == 1L) {
                // Delay is the flag's seconds times 1000, plus a random 0 to 4999 ms, minus the
                // time since boot, with a floor of 500 ms. Example: with a flag of 60, a random
                // 2000 and 10000 ms since boot, the delay is 52000 ms; after 90000 ms since boot
                // the sum is negative and the delay becomes 500.
                long delay = Math.max(500L,
                        ((Integer) Flags.triggerFetchDelaySeconds.get(null)).intValue() * 1000L + new Random().nextInt(5000)
                        - controller.clock.elapsedRealtime());
                if (delay > 500L) {
                    MeasurementController.ensureReady(logger);
                    verboseChannel.logWithArg(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                }
                MeasurementController.ensureComponentInitialized(eventManager);
                eventManager.checkOnWorkerThread();
                // The trigger task is created once and rescheduled on later startups.
                if (eventManager.triggerUriTask == null) {
                    eventManager.triggerUriTask = new TaskRunner(eventManager, controller7, 0);
                }
                eventManager.triggerUriTask.schedule(delay);
            }
        }
        // Set last, so a true value means every preceding startup step has run.
        preferenceStore.startupCompleted.set(true);
    }

    /**
     * Worker loop for SequentialExecutor. On its first pass under the queue lock it exits at once
     * if another worker already holds state 4. Otherwise it claims state 4 and counts the run. It
     * then polls tasks one at a time; an empty queue sets state 1 and returns. Tasks run outside
     * the lock so submitters are not blocked.
     */
    public void workOnQueue() {
        Runnable runnable;
        boolean started;
        boolean interrupted = false;
        try {
            started = false;
            while (true) {
                synchronized (((SequentialExecutor) target).queue) {
                    if (!started) {
                        if (((SequentialExecutor) target).workerRunningState == 4) {
                            break;
                        }
                        ((SequentialExecutor) target).workerRunCount++;
                        ((SequentialExecutor) target).workerRunningState = 4;
                        started = true;
                    }
                    runnable = (Runnable) ((SequentialExecutor) target).queue.poll();
                    payload = runnable;
                    if (runnable == null) {
                        ((SequentialExecutor) target).workerRunningState = 1;
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        return;
                    }
                }


                // The interrupt status is cleared before each task and remembered, so a task does
                // not inherit an earlier interrupt. It is restored on the thread before every
                // exit.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) payload).run();
                } catch (RuntimeException e) {
                    java.util.logging.Logger logger = SequentialExecutor.log;
                    String valueOf = String.valueOf(payload);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 24);
                    sb.append("Exception while executing runnable ");
                    sb.append(valueOf);
                    logger.log(Level.SEVERE, sb.toString(), e);
                } finally {
                    // payload holds the running task only while it executes, which lets toString
                    // report it.
                    payload = null;
                }
            }


            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        } catch (Throwable th) {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            throw th;
        }
    }

    @Override
    public String toString() {
        // For the executor worker, a running task is shown directly. Otherwise the state number is
        // mapped: 1 is IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, and any other value is "null". Other
        // kinds use Object's toString.
        switch (kind) {
            case 10:
                Runnable runnable = (Runnable) payload;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                int i = ((SequentialExecutor) target).workerRunningState;
                return sb.append(i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE").append("}").toString();
        }
        return super.toString();
    }
}
