/*
 * Routes flow values by case index: index 0 treats each value as a Boolean and passes it to the
 * CameraViewModel's premium update, and any other index restarts the MainActivity camera on
 * VoidAction.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import com.renvivo.camera.manual.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class CameraEventCollector<T>(
    private val owner: Any,
    private val caseIndex: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (caseIndex) {
            0 -> {
                val premiumState = value as Boolean
                val vm = owner as CameraViewModel
                vm.updatePremiumConfigs(premiumState)
            }
            else -> {
                val target = value as CameraEvent
                val activity = owner as MainActivity
                // Skips the restart once the activity is finishing or destroyed.
                if (target == CameraEvent.VoidAction && !activity.isDestroyed && !activity.isFinishing) {
                    activity.restartCamera("", true, false)
                }
            }
        }
    }
}
