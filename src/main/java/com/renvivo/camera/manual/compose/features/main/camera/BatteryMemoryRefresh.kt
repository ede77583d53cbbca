/*
 * Refreshes the battery and free-memory fields of the camera UI state, each on its own throttle
 * interval. Each call compares the supplied now against timestamps kept on the view model. It
 * samples the battery from the sticky battery broadcast and free memory through a storage helper
 * cached on the view model. Both results are then merged into cameraState in one update.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.os.BatteryManager
import app.camera.bridge.AppState
import app.camera.bridge.StorageUtils
import com.renvivo.camera.manual.compose.features.main.models.BatteryState
import kotlinx.coroutines.flow.update

internal class BatteryMemoryRefresh(
    private val viewModel: CameraViewModel,
    private val now: Long,
    private val appState: AppState
) {
    internal suspend fun invokeSuspend() {
        val context = viewModel.application
        val state = viewModel.cameraState // StateFlow of CameraUiState
        val currentState = state.value

        // When memory isn't sampled, the current value is written back. A null battery state keeps
        // the old one.
        var newFreeMemory = currentState.freeMemory
        var newBatteryState: BatteryState? = null

        // Battery update (frequency controlled)
        val shouldUpdateBattery = !viewModel.initialized || now > viewModel.lastUpdateTime + 60000L

        // Until a usable reading sets initialized, every call samples. After that it samples at
        // most once per 60000 ms of the supplied now.
        if (shouldUpdateBattery) {
            // A null receiver registers nothing and returns the last sticky broadcast matching
            // batteryFilter, or null, which the -1 defaults cover.
            val intent = context.registerReceiver(null, viewModel.batteryFilter)
            val lvl = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1

            // Timestamps are set only on a usable reading, so a missing or bad intent is retried
            // on the next call. Example: lvl 12 and scale 100 give 0.12, which means 12 percent,
            // the 0.15 flag true and the 0.05 flag false.
            if (lvl >= 0 && scale > 0) {
                val level = lvl / scale.toFloat()
                viewModel.initialized = true
                viewModel.lastUpdateTime = now

                newBatteryState = BatteryState(
                    (level * 100).toInt(),
                    level,
                    level <= 0.15f,
                    level <= 0.05f,
                    status == BatteryManager.BATTERY_STATUS_CHARGING ||
                            status == BatteryManager.BATTERY_STATUS_FULL
                )
            }
        }

        // Memory update (frequency controlled)
        val shouldUpdateMemory = now > viewModel.lastCheckTime + 10000L

        // Samples when more than 10000 ms have passed since lastCheckTime. StorageUtils is built
        // once and kept in pendingConfigs.
        if (shouldUpdateMemory) {
            val storage = viewModel.pendingConfigs ?: run {
                val newStorage = StorageUtils(context, appState)
                viewModel.pendingConfigs = newStorage
                newStorage
            }

            // Example: 2048 from freeMemory() becomes 2.0.
            newFreeMemory = storage.freeMemory() / 1024f
            viewModel.lastCheckTime = now
        }

        // Single atomic StateFlow update
        state.update { oldState ->
            oldState.copy(
                freeMemory = newFreeMemory,
                batteryState = newBatteryState ?: oldState.batteryState
            )
        }
    }
}
