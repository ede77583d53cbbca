package com.renvivo.camera.manual.compose.features.main.camera

import android.app.Application
import android.content.Context
import android.net.Uri
import android.preference.PreferenceManager
import android.view.InputEvent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProduceStateScope
import com.renvivo.camera.manual.compose.data.model.RemoteOffer
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import e1.h1_2
import e1.i1_2
import e1.v0_2
import e1.w0_2
import e1.x0_2
import e1.y0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import camera.ui.CameraPreview
import viewmodel.CameraSettingsViewModel
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CameraActionCoroutine (

) {
    internal suspend fun saveConfig(
        config: CameraConfig,
        repository: com.google.android.gms.internal.consent_sdk.d_2,
        preview: CameraPreview
    ) {
        val application = repository.a as Application
        val prefs = PreferenceManager.getDefaultSharedPreferences(application).edit()

        // Any other type adds nothing, so apply() writes no change.
        when (config.type) {
            "Slider" -> {
                prefs.putString(config.key, config.value.toString())
            }
            "Toggle" -> {
                prefs.putBoolean(config.key, config.enabled)
            }
            "Text" -> {
                prefs.putString(config.key, config.text)
            }
            "Choice" -> {
                // A null value here removes the key from the preferences.
                prefs.putString(config.key, config.activeOption?.value)
            }
        }

        prefs.apply()

        // Runs on the main thread after the write is queued; apply() does not wait for disk.
        withContext(
            Dispatchers.Main,
            ConfigSavedCallback(config, repository, preview, null) as suspend CoroutineScope.() -> Unit
        )

    }

    internal suspend fun pumpChannel(
        store: e1.d0_2,
        target: FlowCollector<Any?>
    ) {
        val startState = withContext(
            store.c.coroutineContext,
            e1.n_2(store, null, 2) as suspend CoroutineScope.() -> h1_2
        )
        // Only an e1.d_2 start state emits a first value. e1.m0 ends without emitting, and every
        // other state throws.
        when (startState) {
            is e1.d_2 -> target.emit(startState.b)
            is i1_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is y0_2 -> throw startState.b
            is e1.m0 -> return
            is x0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            else -> throw androidx.fragment.app.y(0, 0)
        }

        // Follow the in-memory state after the first value has been emitted
        val cache = store.h.y_2 as MutableStateFlow<*>
        val started = ld.q_2(e1.n_2(store, null, 0), cache)
        val dropped = ld.w_2(started, e1.o_2(2, 0, null), 1)
        val taken = ld.w_2(dropped, androidx.lifecycle.o_2(startState, null, 4), 0)
        val updates = ld.o_2(e1.r_2(taken), e1.p_2(store, null))
        target.emitAll(updates)
    }

    internal suspend fun updateStoreData(
        store: e1.d0_2,
        scope: CoroutineScope,
        transform: suspend (Any?) -> Any?
    ): Any? {
        val ack = CompletableDeferred<Any?>()
        var state: h1_2 = store.h.i()
        if (state is e1.d_2) {
            state = x0_2(state.a)
        }
        val message = e1.o0_2(transform, ack, state, scope.coroutineContext)
        val actor = store.l
        val result = (actor.C as kd.e_2).k(message)
        // A closed channel rethrows its close cause, or a new exception when it was closed without
        // one.
        if (result is kd.j_2) {
            throw result.a ?: a5.c_2("Channel was closed normally")
        }
        check(result !is kd.k_2)
        // Only the send that finds the counter at zero launches the processing coroutine. Later
        // sends only increment it.
        if (((actor.D as a5.m_2).y as AtomicInteger).getAndIncrement() == 0) {
            (actor.y as CoroutineScope).launch(
                block = androidx.lifecycle.h0_2(actor, null, 9) as suspend CoroutineScope.() -> Unit
            )
        }
        // Suspends until the message's deferred is completed.
        return ack.await()
    }

    internal suspend fun registerWatcher(
        file: File,
        scope: ProducerScope<Unit>
    ) {
        val listener = a7.i_2(11, file, scope)
        // Throws if the file has no parent directory.
        val dir = file.parentFile!!
        val key = dir.canonicalFile.path

        // One lock covers the shared map. Files are keyed by their parent directory's canonical
        // path, so files in the same directory share one watcher. startWatching runs only when the
        // first listener is added.
        synchronized(w0_2.b) {
            val watcher = w0_2.c.getOrPut(key) {
                w0_2(key)
            } as w0_2

            watcher.a.add(listener)
            if (watcher.a.size == 1) {
                watcher.startWatching()
            }
        }

        val disposable = v0_2(0, key, listener)
        // Sends one signal before waiting, so collectors see an initial emission.
        scope.send(Unit)
        // Keeps the producer open until the channel closes, then runs the disposable built from
        // key and listener.
        scope.awaitClose(androidx.compose.runtime.snapshots.g_2(disposable, 7))
    }

    internal suspend fun dispatchInput(component: i2.a_2, target: Uri, input: InputEvent?
    ) {
        val fileSystem = component.a
        fileSystem.G(target, input)
    }

    internal suspend fun storeLong(store: i6.c_2, key: i1.d_2, value: Long?): Any? {
        return i5.b_2.o(store.c, i6.b_2(key, value, null, 0))
    }

        internal suspend fun countdownOffer(
            offer: RemoteOffer,
            onExpired: () -> Unit,
            state: MutableIntState
        ) {
            do {
                // Integer division truncates toward zero: an end 5,500 ms away shows 5, and 400 ms
                // away shows 0. A time already past gives a negative value, which is clamped to 0.
                val secondsRemaining = ((offer.offerEndTimeMillis - System.currentTimeMillis()) / 1000).toInt()
                state.intValue = if (secondsRemaining > 0) secondsRemaining else 0

                // On reaching zero, onExpired runs once and the loop ends. Until then, the count
                // refreshes about once per second.
                if (state.intValue <= 0) {
                    onExpired()
                    break
                }

                delay(1000)
            } while (true)
        }


    internal suspend fun awaitFlow(scope: CoroutineScope, collector: FlowCollector<Any?>, flow: md.e_2) {
        collector.emitAll(flow.h(scope))
    }

    internal suspend fun produceConfigState(
        scope: ProduceStateScope<Any?>,
        source: Flow<Any?>,
        context: CoroutineContext
    ) {
        // Without a context, collection runs in the caller's context with no switch.
        if (context == EmptyCoroutineContext) {
            source.collect { scope.value = it }
        } else {
            withContext(context) {
                source.collect { scope.value = it }
            }
        }
    }

    internal suspend fun replaceConfigState(
        viewmodel: CameraSettingsViewModel,
        config: CameraConfig,
        context: Context
    ) {
        val updateState = viewmodel.cameraUiState

        // Replaces the config in the settings caches and in every config list
        val newState = updateState.updateAndGet {
            it.updateConfigInSettingsCaches(config).copy(
                dialogConfigs = viewmodel.replaceConfig(it.dialogConfigs, config)
            )
            .copy(
                settingAllConfigs = viewmodel.replaceConfig(it.settingAllConfigs, config)
            )
            .copy(
                bottomLeftConfigs = viewmodel.replaceConfig(it.bottomLeftConfigs, config)
            )
        }

        // Runs on IO with the stored state, after the in-memory update is visible.
        withContext(
            Dispatchers.IO,
            androidx.lifecycle.i0_2(context, config, viewmodel, newState, null, 9) as suspend CoroutineScope.() -> Unit
        )
    }

}
