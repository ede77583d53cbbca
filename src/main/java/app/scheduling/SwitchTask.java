/*
 * Runnable with three modes chosen by kind. Kind 0 makes an upload attempt for an event, taking
 * the owner's p path when a network is connected and a retry with a raised attempt count when it
 * is not, and it always runs the callback. Kind 1 opens a camera and posts either the result or a
 * cancellation to the preview's main handler. Other kinds parse overlay bytes into settings and
 * store an entry in a shared map under the settings key.
 */
package app.scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.camera.bridge.AppState;
import app.firebase.EventStorage;

import camera.ui.CameraPreview;
import camera.ui.CaptureState;
import camera.ui.OpenCancelledTask;
import camera.ui.SessionCallback;

import cameradevice.CameraController;
import cameradevice.CameraDevice;
import cameradevice.CameraError;
import cameradevice.CameraSession;

import com.google.android.gms.internal.ads.zk1;
import com.google.android.gms.internal.play_billing.f2_2;
import com.google.protobuf.m0;

import configproto.ConfigOptionClickAction;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import overlaymodel.OverlayEntry;
import overlaymodel.OverlaySettings;

import overlaysource.OverlayLoader;
import overlaysource.OverlayParser;

import sync.CriticalSection;
import sync.CriticalSectionRunner;
import sync.LockException;

import tasks.CompletionSource;

import transport.EventContext;

public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object owner, payload, extra;
    /**
     * Depending on kind, attemptCount holds the upload attempt number, the camera id, or the first
     * argument of the overlay entry.
     */
    public final int attemptCount;

    public SwitchTask(int attemptCount, int kind, Object owner, Object payload, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.attemptCount = attemptCount;
        this.extra = extra;
    }

    @Override
    public final void run() {
        NetworkInfo activeNetworkInfo;

        switch (kind) {
        case 0:
            com.google.android.gms.internal.consent_sdk.d_2 service = (com.google.android.gms.internal.consent_sdk.d_2) owner;
            EventContext event = (EventContext) payload;
            int n = attemptCount;
            Runnable callback = (Runnable) extra;
            CriticalSectionRunner executor = (CriticalSectionRunner) service.f;
            try {
                EventStorage store = (EventStorage) service.c;
                Objects.requireNonNull(store);
                CriticalSection task = new androidx.compose.runtime.livedata.a_2(store, 6);
                // This critical section runs before the connectivity check, and a LockException
                // from it or from the retry jumps to the catch.
                executor.runCriticalSection(task);
                activeNetworkInfo = ((ConnectivityManager) ((Context) service.a).getSystemService("connectivity")).getActiveNetworkInfo();
                // A null network info counts as offline.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    service.p(event, n);
                } else {
                    task = new RetryTask(service, event, n);
                    // When offline, the retry goes through a RetryTask inside a critical section,
                    // and that task calls w with n + 1.
                    executor.runCriticalSection(task);
                }
            } catch (LockException unused) {
                // If a critical section cannot be entered, the same w call is made directly, also
                // with n + 1.
                androidx.dynamicanimation.animation.b_2 uploader = (androidx.dynamicanimation.animation.b_2) service.d;
                uploader.w(event, n + 1, false);
            } finally {
                // callback runs in finally, so it fires after success, after a retry, and when an
                // exception escapes the try.
                callback.run();
            }
            return;
        case 1:
            CameraPreview preview = (CameraPreview) owner;
            zk1 permit = (zk1) payload;
            int cameraId = attemptCount;
            String aaid = (String) extra;
            Handler handler = preview.mainHandler;
            // The permit's flag is read both before and after opening, because cancellation can be
            // set while the camera is being opened.
            boolean cancelled = ((AtomicBoolean) permit.y).get();
            // Opening was cancelled before it started.
            if (cancelled) {
                handler.post(new OpenCancelledTask(preview, permit, 0));
                return;
            }

            CameraDevice camera;
            try {
                CaptureState state = new CaptureState(preview);
                if (preview.useCamera2) {
                    SessionCallback sessionCallback = new SessionCallback(preview);
                    CameraSession session = new CameraSession(
                        preview.sessionContext(),
                        cameraId,
                        aaid,
                        preview.sessionListener,
                        sessionCallback,
                        state);
                    camera = session;
                    if (((AppState) preview.appState).preferences.getBoolean("preference_camera2_fake_flash", false)) {
                        // Both fake flash flags are set only when the session has a device and
                        // fake flash is still off.
                        if (session.cameraDevice != null && !session.fakeFlashEnabled) {
                            session.fakeFlashEnabled = true;
                            session.fakeFlashActive = true;
                        }
                    }
                } else {
                    camera = new CameraController(cameraId, state);
                }
            } catch (CameraError unused) {
                // A CameraError leaves camera null, and the result is still posted, so the posted
                // task receives a null camera.
                camera = null;
            }

            if (((AtomicBoolean) permit.y).get()) {
                // On a late cancellation, any camera just opened is released first, and then the
                // cancellation task is posted with mode 1 instead of the result.
                if (camera != null) {
                    camera.release();
                }
                handler.post(new OpenCancelledTask(preview, permit, 1));
            } else {
                handler.post(new androidx.emoji2.text.l(1, preview, permit, camera));
            }
            return;
        default:
            OverlayLoader fleetIngest = (OverlayLoader) owner;
            byte[] overlay = (byte[]) payload;
            int fleetIngestError = attemptCount;
            Map taskMap = (Map) extra;

            OverlayEntry message;
            try {
                // getClass() throws NullPointerException straight away if the loader is null.
                fleetIngest.getClass();
                ConfigOptionClickAction configInput = ConfigOptionClickAction.parseFrom(overlay);
                CompletionSource fleetIngestConfig = (CompletionSource) fleetIngest.completion;
                OverlayParser configStore = (OverlayParser) fleetIngestConfig.value;
                OverlaySettings settings = configStore.convert(configInput);
                message = new OverlayEntry(fleetIngestError, settings);
            } catch (m0 e) {
                f2_2.o("Overlay failed to parse: %s", e);
                // throw null raises a NullPointerException, so a parse failure ends run without
                // touching the map.
                throw null;
            }

            // Locking the map serializes puts from tasks that share it, and a later entry with the
            // same key replaces the earlier one.
            synchronized (taskMap) {
                taskMap.put(message.settings.key, message);
            }

            return;
        }
    }

}
