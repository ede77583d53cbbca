package com.renvivo.camera.manual.compose.features.main.camera

import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Suspendable task whose work is selected by [kind]; [target] holds the object the task acts on.
 * Kinds 1, 2 and 5 (the measurement SDK and a settings store the tree lacks) are in
 * CameraTaskLambdaLibrary.kt.
 */
class CameraTaskLambda private constructor(
    private val kind: Int,
    private val value: Int,
    private val target: Any?
) : suspend (Any?) -> Any? {

    /** A task of kind 0, 3 or 4 acting on target. */
    constructor(target: Any?, kind: Int) : this(kind, 0, target)

    /**
     * Kinds 0, 3 and 4 cast target to the type their branch needs. A wrong type throws
     * ClassCastException.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The delegate callback receives true only after a fixed 900 ms pause.
                delay(900L)
                val delegate = target as CameraStateHolder
                @Suppress("UNCHECKED_CAST")
                delegate.showPremiumGrid.invoke(true)
                return Unit
            }
            3 -> {
                // Collects the flow only for its side effects.
                (target as Flow<*>).collect()
                return Unit
            }
            else -> {
                // The target function runs after a fixed 2000 ms pause.
                delay(2000L)
                (target as () -> Any?).invoke()
                return Unit
            }
        }
    }
}
