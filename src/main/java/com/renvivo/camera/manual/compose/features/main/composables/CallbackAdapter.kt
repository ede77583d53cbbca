package com.renvivo.camera.manual.compose.features.main.composables

/**
 * Hands a dial's value to a two-argument callback (value, isFinished). Kind 1 marks every change
 * as finished, for a dial that reports no separate end of drag; kind 0 marks none.
 */
class CallbackAdapter(private val callback: (Any?, Any?) -> Unit, private val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) = callback(value, kind == 1)
}
