package com.renvivo.camera.manual.compose.features.main.camera

import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import camera.viewmodel.CameraLaunchCoroutine

/**
 * The kinds that R8 merged into CameraActionInvoker besides its settings job, split out of it:
 * kind 1 launches UpdatePremiumStateCoroutine (the premium flag flipped without a purchase), kinds
 * 2 to 4 are Firebase's thread checks, the rest a launch on another version's view model.
 * A mismatched receiver throws ClassCastException. Kinds 2 to 4 ignore the receiver and return a
 * Boolean; all other kinds return Unit.
 */
class CameraActionInvokerLibrary(
    private val kind: Int,
    private val receiver: Any,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        1 -> {
            val viewModel = receiver as CameraViewModel
            viewModel.viewModelScope.launch(block = UpdatePremiumStateCoroutine(viewModel, null))
            Unit
        }

        2 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
        3 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
        4 -> !Looper.getMainLooper().isCurrentThread
        else -> {
            // This branch casts to viewmodel.CameraViewModel, not to the CameraViewModel used by
            // kinds 0 and 1.
            val viewModel = receiver as viewmodel.CameraViewModel
            viewModel.viewModelScope.launch(block = CameraLaunchCoroutine(viewModel, null, 1))
            Unit
        }
    }
}
