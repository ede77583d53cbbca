/*
 * Suspend helpers for the camera screen. One persists a single setting to the default shared
 * preferences and then runs a callback on the main dispatcher. One counts a Compose int state down
 * to an offer's end time. One feeds a flow's values into a produceState scope. The functions share
 * no state, and each suspends until its work or flow ends.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.app.Application
import android.preference.PreferenceManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProduceStateScope
import com.renvivo.camera.manual.compose.data.model.RemoteOffer
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import camera.ui.CameraPreview
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CameraActionCoroutine (

) {
    internal suspend fun saveConfig(
        config: CameraConfig,
        stateHolder: com.google.android.gms.internal.consent_sdk.CameraStateHolder,
        preview: CameraPreview
    ) {
        val application = stateHolder.application
        val prefs = PreferenceManager.getDefaultSharedPreferences(application).edit()

        // The type string picks which field is stored under config.key. Any other type writes
        // nothing, though apply still runs.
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
                prefs.putString(config.key, config.activeOption?.value)
            }
        }

        // apply commits the edit in memory at once and writes it to disk in the background.
        prefs.apply()

        // ConfigSavedCallback runs as the block on the main dispatcher, after the preference edit
        // is applied.
        withContext(
            Dispatchers.Main,
            ConfigSavedCallback(config, stateHolder, preview)
        )

    }

        internal suspend fun countdownOffer(
            offer: RemoteOffer,
            onExpired: () -> Unit,
            state: MutableIntState
        ) {
            // Each tick recomputes from the wall clock, so a late delay doesn't make the count
            // drift. Example: 2500 ms left gives 2, and 999 ms left truncates to 0, which expires
            // at once.
            do {
                val secondsRemaining = ((offer.offerEndTimeMillis - System.currentTimeMillis()) / 1000).toInt()
                state.intValue = if (secondsRemaining > 0) secondsRemaining else 0

                // Negative remainders are clamped to 0, and onExpired runs once before the loop
                // exits.
                if (state.intValue <= 0) {
                    onExpired()
                    break
                }

                delay(1000)
            } while (true)
        }


    internal suspend fun produceConfigState(
        scope: ProduceStateScope<Any?>,
        source: Flow<Any?>,
        context: CoroutineContext
    ) {
        // An empty context collects in the caller's context. Any other context is switched into
        // for the whole collection. Each emitted value replaces scope.value, and the call returns
        // only when the flow completes.
        if (context == EmptyCoroutineContext) {
            source.collect { scope.value = it }
        } else {
            withContext(context) {
                source.collect { scope.value = it }
            }
        }
    }
}
