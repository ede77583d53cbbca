package com.renvivo.camera.manual.compose.features.main.camera

import com.renvivo.camera.manual.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * caseIndex decides how owner and value are cast. A mismatched pairing throws ClassCastException
 * in emit.
 */
class CameraEventCollector<T>(
    private val owner: Any,
    private val caseIndex: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (caseIndex) {
            0 -> {
                val premiumState = value as Boolean
                val vm = owner as CameraViewModel
                CameraViewModel.onPremiumStateChanged(vm, premiumState)
            }
            1 -> {
                val vm = owner as e1.d0_2
                if (vm.h.i() !is e1.m0) {
                    e1.d0_2.f(vm, true)
                }
            }
            2 -> {
                val target = value as CameraEvent
                val activity = owner as MainActivity
                // The camera restarts only for VoidAction, and only while the activity is neither
                // finishing nor destroyed. A late event does nothing.
                if (target == CameraEvent.VoidAction && !activity.isDestroyed && !activity.isFinishing) {
                    activity.restartCamera("", true, false)
                }
            }
            else -> {
                val nextState = value as n7.k0_2
                val router = owner as n7.f1
                router.h = nextState
                n7.f1.a(router, nextState.a.a, n7.c1_2.GENERAL)
            }
        }
    }
}
