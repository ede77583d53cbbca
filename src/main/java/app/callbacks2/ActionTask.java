/*
 * Runs one of 22 deferred actions on whatever thread executes it, chosen by the integer kind fixed
 * at construction. The target and payload are cast to the types that kind expects. Callers build
 * an instance with a kind and two objects and hand it to a handler, executor or lifecycle. Each
 * run() performs exactly one branch and returns. An object of the wrong type for the kind fails
 * with ClassCastException only when run() casts it, not at construction. The branches cover
 * lifecycle wiring, job completion, event upload, face-position messages, config delivery, photo
 * capture, provider injection, future and task completion, stream logging and semaphore-guarded
 * execution.
 */
package app.callbacks2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.v0_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.internal.ads.ag1;
import com.google.android.gms.internal.ads.h71;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.r3_2;
import com.google.android.gms.internal.ads.ue0;
import com.google.android.gms.internal.ads.zo0;
import com.google.android.gms.internal.play_billing.f2_2;
import com.s2olstice.auraraw.camera.R;
import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel;

import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

import app.camera.bridge.AppState;
import app.camera.bridge.ImageProcessor;

import camera.surface.PreviewFragment;
import camera.ui.CameraPreview;

import components.LazyProviderSet;
import components.OptionalProvider;

import crashlytics.CrashlyticsController;
import crashlytics.CrashlyticsCore;

import datasync.SyncController;

import enums.IntEnums;

import events.UpdateListener;

import executors.PriorityTask;
import executors.ResultFuture;

import fonts.FontRetrievedListener;

import inject.Provider;
import inject.ProviderHandler;

import logging.Logger;

import remote.AbstractStream;
import remote.NetworkStatus;
import remote.OnlineStateTracker;
import remote.ScheduledTask;
import remote.StreamHeaders;
import remote.StreamState;

import remoteconfig.ConfigSnapshot;

import report.ReportQueue;

import results.SettableResult;

import rpc.ActivityLambda;
import rpc.HeaderKey;
import rpc.HeaderKeys;
import rpc.Marshaller;
import rpc.ShowTextAction;

import scheduling.BackoffTimer;
import scheduling.Lease;
import scheduling.SemaphoreLease;

import tasks.TaskCompletionSource;
import tasks.TaskHolder;

import transportapi.Priority;

import transportruntime.TransportContext;
import transportruntime.TransportRuntime;

import updates.PendingUpdate;

import work.ThrowingTask;

public final class ActionTask implements Runnable {
	  /**
	   * Picks the branch of run(): values 0 to 20 have their own cases, and any other value,
	   * including negatives, takes the default semaphore branch.
	   */
	  public final int kind;
	  /**
	   * Receiver of the action, whose required type depends on kind; for example, kind 2 needs a
	   * ReportQueue and kind 19 a Runnable.
	   */
	  public final Object target;
	  /**
	   * Argument for the action, cast in the same branch as target; for example, kind 2 needs a
	   * CountDownLatch and kind 19 a Lease.
	   */
	  public final Object payload;

	  /**
	   * Stores the values unchecked, so a type mismatch only shows when run() casts them.
	   */
	  public ActionTask(int switchingField, Object target, Object payload) {
	    this.kind = switchingField;
	    this.target = target;
	    this.payload = payload;
	  }

	  @Override
	  public final void run() {
	    switch (kind) {
	      // Adds to the activity's lifecycle an observer built from the dispatcher and the
	      // activity, at the moment this task runs rather than when it was created.
	      case 0:
	        {
	          final HostActivity mainActivity = (HostActivity) target;
	          final BackPressedDispatcher backPressedDispatcher =
	              (BackPressedDispatcher) payload;
	          mainActivity
	              .getLifecycle()
	              .a(new androidx.core.view.r_2(1, backPressedDispatcher, mainActivity));
	          return;
	        }
	      case 1:
	        {
	          final JobService jobService = (JobInfoSchedulerService) target;
	          final JobParameters jobParameters = (JobParameters) payload;
	          int i = JobInfoSchedulerService.x;
	          // Passing false tells JobScheduler the job finished and need not be rescheduled.
	          jobService.jobFinished(jobParameters, false);
	          return;
	        }
	      case 2:
	        {
	          // Uploads queued events at the highest priority and then releases a thread waiting
	          // on the latch.
	          final ReportQueue reportQueue = (ReportQueue) target;
	          final CountDownLatch countDownLatch = (CountDownLatch) payload;
	          try {
	            final v0_2 handle = reportQueue.transportHandle;
	            final Priority priority = Priority.HIGHEST;
	            // Derives a context for the same transport with HIGHEST priority, so this upload
	            // is not treated at the handle's own priority.
	            final TransportContext context =
	                ((TransportContext) handle.y).withPriority(priority);
	            TransportRuntime.getInstance().uploader.upload(context, 1);
	          } catch (Exception e) {
	            // Failures are ignored; the latch is released either way.
	          }
	          // Counting down outside the try means a waiter wakes whether or not the upload
	          // succeeded.
	          countDownLatch.countDown();
	          return;
	        }
	      case 3:
	        {
	          // Turns a face-detection result into a position code and, when count or position
	          // changed, posts a text message after a delay, then caches the faces on the preview.
	          final r3_2 speaker = (r3_2) target;
	          final ka_2[] faces = (ka_2[]) payload;
	          final Handler handler = (Handler) speaker.C;
	          final CameraPreview previewFragment = (CameraPreview) speaker.D;
	          final int face_count = faces.length;
	          int face_screen_position;
	          if (face_count > 0) {
	            float avgX = 0;
	            float avgY = 0;
	            boolean in_centre = true;

	            // Runs before the loop, which maps every face rectangle through faceMatrix.
	            previewFragment.prepareMatrix();

	            for (final ka_2 face : faces) {
	              previewFragment
	                  .faceRect.set((Rect) face.B);
	              previewFragment
	                  .faceMatrix.mapRect(previewFragment.faceRect);

	              // Dividing by the preview view size puts centres on a 0..1 scale; for example, a
	              // centre at x=540 in a 1080-wide view gives 0.5.
	              final float thisX =
	                  previewFragment
	                      .faceRect.centerX()
	                      / ((PreviewFragment) previewFragment.previewView)
	                          .getView()
	                          .getWidth();
	              final float thisY =
	                  previewFragment
	                      .faceRect.centerY()
	                      / ((PreviewFragment) previewFragment.previewView)
	                          .getView()
	                          .getHeight();

	              // in_centre stays true only while every face lies within 0.35..0.65 on both
	              // axes, and one face outside clears it for the rest of the loop.
	              if (in_centre && (thisX < 0.35f || thisX > 0.65f || thisY < 0.35f || thisY > 0.65f))
	                in_centre = false;

	              avgX += thisX;
	              avgY += thisY;
	            }

	            // With faces at x 0.2 and 0.4 the mean is 0.3, which is below 0.35 and reads as
	            // left.
	            avgX /= (float) face_count;
	            avgY /= (float) face_count;

	            // Centre wins over the averages, and the horizontal tests come before the vertical
	            // ones, so a mean of (0.2, 0.8) gives 3 (left), not 6 (bottom).
	            if (in_centre) {
	              face_screen_position = 7; // centre
	            } else if (avgX < 0.35f) {
	              face_screen_position = 3; // left
	            } else if (avgX > 0.65f) {
	              face_screen_position = 4; // right
	            } else if (avgY < 0.35f) {
	              face_screen_position = 5; // top
	            } else if (avgY > 0.65f) {
	              face_screen_position = 6; // bottom
	            } else {
	              face_screen_position = 2; // no specific position
	            }
	          } else face_screen_position = 2;

	          // speaker.y keeps the previous count and speaker.B the previous position code, so an
	          // unchanged result posts nothing and leaves both alone.
	          if (face_count != speaker.y
	              || face_screen_position != speaker.B)
	          // need to update
	          {
	            // When no faces are seen and speaker.y is -1, no message is posted, but the count
	            // and position below are still stored.
	            if (face_count != 0 || speaker.y != -1) {
	              // The text is the count, a space, then face_detected for exactly one face or
	              // faces_detected for any other count.
	              String string =
	                  face_count
	                      + " "
	                      + previewFragment
	                          .getHostContext()
	                          .getResources()
	                          .getString(
	                              face_count == 1
	                                  ? R.string.face_detected
	                                  : R.string.faces_detected);
	              if (face_count > 0) {
	                // Code 2 means no particular position, so no position suffix is appended for
	                // it, and zero faces never get a suffix.
	                if (face_screen_position != 2) {
	                  switch (IntEnums.ordinalOf(face_screen_position)) {
	                    case 2:
	                      string +=
	                          " "
	                              + previewFragment
	                                  .getHostContext()
	                                  .getResources()
	                                  .getString(
	                                      R.string
	                                          .left_of_screen);
	                      break;
	                    case 3:
	                      string +=
	                          " "
	                              + previewFragment
	                                  .getHostContext()
	                                  .getResources()
	                                  .getString(
	                                      R.string
	                                          .right_of_screen);
	                      break;
	                    case 4:
	                      string +=
	                          " "
	                              + previewFragment
	                                  .getHostContext()
	                                  .getResources()
	                                  .getString(
	                                      R.string
	                                          .top_of_screen);
	                      break;
	                    case 5:
	                      string +=
	                          " "
	                              + previewFragment
	                                  .getHostContext()
	                                  .getResources()
	                                  .getString(R.string
	                                          .bottom_of_screen);
	                      break;
	                    case 6:
	                      string +=
	                          " "
	                              + previewFragment
	                                  .getHostContext()
	                                  .getResources()
	                                  .getString(R.string
	                                          .centre_of_screen);
	                      break;
	                  }
	                }
	              }
	              // replace any pending callback with a delayed one
	              handler.removeCallbacksAndMessages(null);
	              // Passing null to removeCallbacksAndMessages clears every pending message on
	              // this handler, so when results change within 500 ms only the latest text is
	              // shown.
	              handler.postDelayed(
	                  new h71(
	                      18,
	                      speaker,
	                      false,
	                      string),
	                  500);
	            }
	            speaker.y = face_count; // remember for next time
	            speaker.B =
	                face_screen_position;
	          }
	          // remember the latest faces
	          if (previewFragment.lastFaces == null
	              || previewFragment.lastFaces.length
	                  != faces.length) {
	            // The array is reallocated only when the length differs; otherwise it is
	            // overwritten in place, so anyone holding the old reference sees the new faces.
	            previewFragment.lastFaces = new ka_2[faces.length];
	          }
	          // Copies face references into the cached array rather than keeping the caller's
	          // array.
	          System.arraycopy(
	              faces,
	              0,
	              previewFragment.lastFaces,
	              0,
	              faces.length);
	          return;
	        }
	      case 4:
	        ((BiConsumer) target)
	            .accept("app_config", (ConfigSnapshot) payload);
	        return;
	      case 5:
	        {
	          // Handles a newly captured bitmap: it stops leftover processing, publishes the photo
	          // to the view model, then adds it to the gallery.
	          final AppState state = (AppState) target;
	          final Bitmap photo = (Bitmap) payload;
	          final MainActivity activity = state.activity;
	          // Cancel any pending processing from a previous capture.
	          final ImageProcessor encoder = (ImageProcessor) activity.imageProcessor.getValue();
	          Future<?> encodingTask = encoder.pendingTask;
	          if (encodingTask != null) {
	            // cancel(true) may interrupt a processing thread that is still running;
	            // pendingTask is cleared below even when no task existed.
	            encodingTask.cancel(true);
	          }
	          encoder.pendingTask = null;

	          activity.lastPhoto = photo;
	          final CameraViewModel viewModel = activity.getCameraViewModel();
	          final Bitmap lastPhoto = activity.lastPhoto;
	          // The view model receives the same bitmap that was just stored as lastPhoto, so the
	          // UI and the activity agree on the latest photo.
	          viewModel.photoState.update(lastPhoto);

	          state.gallery.addPhoto(photo, true, true);
	          return;
	        }
	      case 6:
	        ((FontRetrievedListener) target)
	            .onFontRetrieved(
	                (Typeface) payload);
	        return;
	      case 7:
	        {
	          // Installs a provider once and passes it to the handler that was waiting for it.
	          OptionalProvider optionalProvider = (OptionalProvider) target;
	          final Provider provider = (Provider) payload;
	          // delegate starts as the NOT_PROVIDED sentinel, so any other value means a provider
	          // was installed earlier and this call throws.
	          if (optionalProvider.delegate != OptionalProvider.NOT_PROVIDED) {
	            throw new IllegalStateException(
	                "provide() can be called only once.");
	          }
	          final ProviderHandler listener;
	          synchronized (optionalProvider) {
	            // Taking the handler, clearing it and setting delegate under one monitor means
	            // other code locking this object never sees only some of these changes.
	            listener = optionalProvider.pendingHandler;
	            optionalProvider.pendingHandler = null;
	            optionalProvider.delegate = provider;
	          }
	          // Called after leaving the lock, so the handler's work does not hold the monitor.
	          listener.handle(provider);
	          return;
	        }
	      case 8:
	        {
	          LazyProviderSet providerSet = (LazyProviderSet) target;
	          final Provider provider = (Provider) payload;
	          // Until values exists, providers are queued in pendingProviders; afterwards each one
	          // is resolved at once with get() and its value added.
	          synchronized (providerSet) {
	            if (providerSet.values == null) {
	              providerSet.pendingProviders.add(provider);
	            } else {
	              providerSet.values.add(provider.get());
	            }
	          }
	          return;
	        }
	      case 9:
	        {
	          final PriorityTask priorityTask = (PriorityTask) target;
	          final Runnable runnable = (Runnable) payload;
	          // Both the priority and any StrictMode policy stay on this thread after the runnable
	          // returns, because neither is restored.
	          android.os.Process.setThreadPriority(priorityTask.priority);

	          StrictMode.ThreadPolicy strictModeThreadPolicy = priorityTask.threadPolicy;
	          if (strictModeThreadPolicy != null) {
	            StrictMode.setThreadPolicy(strictModeThreadPolicy);
	          }

	          runnable.run();
	          return;
	        }
	      case 10:
	        {
	          // Completes the holder's future with the callable's result, or with the exception
	          // that call() threw.
	          final Callable callable = (Callable) target;
	          final SettableResult completer =
	              (ResultFuture) ((TaskHolder) payload).result;
	          try {
	            completer.set(callable.call());
	          } catch (Exception e) {
	            // Only Exception subclasses are caught here, so an Error thrown by call()
	            // propagates instead of completing the future.
	            completer.setException(e);
	          }
	          return;
	        }
	      case 11:
	        {
	          final SyncController controller = (SyncController) target;
	          final com.google.protobuf.l message = (com.google.protobuf.l) payload;
	          final ue0 session =
	              controller.session;
	          // These getClass calls act as null checks, so a null session or message throws
	          // NullPointerException before the session field is written.
	          session.getClass();
	          message.getClass();
	          session.f = message;
	          session.f();
	          return;
	        }
	      case 12:
	        {
	          ((CrashlyticsCore) target)
	              .putValue((String) payload, Boolean.FALSE);
	          return;
	        }
	      case 13:
	        {
	          // Sets the "device_id" custom key to the payload string.
	          final CrashlyticsController controller = (CrashlyticsController) target;
	          String string = (String) payload;
	          final CrashlyticsCore crashlyticsCore =
	              controller.core;
	          crashlyticsCore.getClass();
	          try {
	            ((com.google.android.gms.internal.ads.d_2) crashlyticsCore.userMetadata.customKeys)
	                .i("device_id", string);
	          } catch (IllegalArgumentException e2) {
	            final Context context = crashlyticsCore.context;
	            // Flag 0x2 is ApplicationInfo.FLAG_DEBUGGABLE, so a debuggable app rethrows the
	            // error while other builds log it and go on.
	            if (context != null && (context.getApplicationInfo().flags & 0x2) != 0x0) {
	              throw e2;
	            }
	            Log.e(
	                "FirebaseCrashlytics",
	                "Attempting to set custom attribute with null key, ignoring.",
	                null);
	          }
	          return;
	        }
	      case 14:
	        {
	          // Logs the received header values whose names appear in StreamHeaders.loggedHeaders,
	          // matched in lowercase.
	          final ka_2 streamCallback = (ka_2) target;
	          final ActivityLambda metadata =
	              (ActivityLambda) payload;
	          final AbstractStream stream = (AbstractStream) streamCallback.C;
	          final Map extractedHeaders = new HashMap();
	          Set<String> knownKeys;
	          // With no metadata the key set is empty, nothing matches and nothing is logged.
	          if (metadata.size == 0) {
	            knownKeys = Collections.EMPTY_SET;
	          } else {
	            final HashSet<String> keySet = new HashSet<>(metadata.size);
	            for (int i2 = 0; i2 < metadata.size; i2++) {
	              // The String(byte[], int) constructor makes each byte one char with high byte 0,
	              // which decodes ASCII key bytes unchanged.
	              keySet.add(new String(metadata.keyAt(i2), 0));
	            }
	            knownKeys = Collections.unmodifiableSet(
	                (Set<? extends String>) keySet);
	          }
	          for (final String s : knownKeys) {
	            if (StreamHeaders.loggedHeaders
	                .contains(s.toLowerCase(Locale.ENGLISH))) {
	              final Marshaller asciiMarshaller =
	                  ActivityLambda.asciiMarshaller;
	              final BitSet allowedChars = HeaderKeys.allowedChars;
	              extractedHeaders.put(s, (String) metadata.get(new HeaderKey(s, asciiMarshaller)));
	            }
	          }
	          // Logs at level 1 only when at least one known header was found.
	          if (!extractedHeaders.isEmpty()) {
	            Logger.log(
	                1,
	                stream.getClass().getSimpleName(),
	                "(%x) Stream received headers: %s",
	                System.identityHashCode(stream),
	                extractedHeaders);
	          }
	          return;
	        }
	      case 15:
	        {
	          final ka_2 streamCallback = (ka_2) target;
	          final ShowTextAction status2 =
	              (ShowTextAction) payload;
	          final AbstractStream stream = (AbstractStream) streamCallback.C;
	          // An OK status logs at level 1 and any other status at level 2 with the status text.
	          if (status2.isOk()) {
	            Logger.log(
	                1,
	                stream.getClass().getSimpleName(),
	                "(%x) Stream closed.",
	                System.identityHashCode(stream));
	          } else {
	            Logger.log(
	                2,
	                stream.getClass().getSimpleName(),
	                "(%x) Stream closed with status: %s.",
	                System.identityHashCode(stream),
	                status2);
	          }
	          f2_2.x(stream.isStarted(), "Can't handle server close on non-started stream!");
	          // The stream is closed in the Error state with the received status even when that
	          // status is OK.
	          stream.close(StreamState.Error, status2);
	          return;
	        }
	      case 16:
	        {
	          final zo0 remoteStore = (zo0) target;
	          final NetworkStatus state2 = (NetworkStatus) payload;
	          // Decides whether a reachability change should restart the remote streams.
	          final OnlineStateTracker onlineState =
	              (OnlineStateTracker) remoteStore
	                  .E;
	          // b2 and b3 are true when the new status agrees with the tracked online state:
	          // REACHABLE while it matches 2, or UNREACHABLE while it matches 3.
	          final boolean b2 = state2.equals(NetworkStatus.REACHABLE)
	              && IntEnums.matches(
	                  onlineState.state, 2);
	          final boolean b3 = state2.equals(NetworkStatus.UNREACHABLE)
	              && IntEnums.matches(
	                  onlineState.state, 3);
	          if (!b2 && !b3) {
	            // A restart also requires the store's x_2 flag to be set.
	            if (remoteStore.x_2) {
	              Logger.log(1, "RemoteStore", "Restarting streams for network reachability change.");
	              remoteStore.h();
	            }
	          }
	          return;
	        }
	      case 17:
	        {
	          final PendingUpdate update = (PendingUpdate) target;
	          final List list = (List) payload;
	          ((UpdateListener) update.listener).onUpdate((String) update.key, list);
	          return;
	        }
	      case 18:
	        {
	          final TaskCompletionSource taskCompletionSource =
	              (TaskCompletionSource) target;
	          // Runs the task and completes the source with null, or with the exception it threw.
	          final ThrowingTask task = (ThrowingTask) payload;
	          try {
	            task.call();
	            taskCompletionSource.setResult(null);
	          } catch (Exception e) {
	            taskCompletionSource.setException(e);
	            // After the source is failed, the exception is also rethrown wrapped, so the
	            // thread running this task sees the failure too.
	            throw new RuntimeException(e);
	          }
	          return;
	        }
	      case 19:
	        {
	          final Runnable runnable2 = (Runnable) target;
	          final Lease lease = (Lease) payload;
	          try {
	            // The finally block returns the lease's permit even if the runnable throws.
	            runnable2.run();
	          } finally {
	            ((SemaphoreLease) lease).semaphore.release();
	          }
	          return;
	        }
	      case 20:
	        {
	          final BackoffTimer timer = (BackoffTimer) target;
	          final ScheduledTask task = (ScheduledTask) payload;
	          // The time is recorded in epoch milliseconds before the task runs, so lastRunTime is
	          // set even if the task throws.
	          timer.lastRunTime =
	              new Date().getTime();
	          task.run();
	          return;
	        }
	      default:
	        {
	          final ag1 gate = (ag1) target;
	          final Runnable runnable3 = (Runnable) payload;
	          // Fails with NullPointerException on a null gate before the runnable starts, so no
	          // permit is released for it.
	          gate.getClass();
	          // The finally block returns the permit even if runnable3 throws.
	          try {
	            runnable3.run();
	          } finally {
	            ((Semaphore) gate.B).release();
	          }
	        }
	    }
	    }

}
