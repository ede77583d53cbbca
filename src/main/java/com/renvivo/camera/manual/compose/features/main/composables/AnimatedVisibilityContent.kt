/*
 * Adapts a stored lambda to a three-argument function, with kind choosing how the arguments are
 * cast and passed on; a mismatched argument or lambda type throws ClassCastException.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.Composer

class AnimatedVisibilityContent(
    private val content: Function<*>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Composable content: called with the caller's composer and no changed flags.
            0 -> (content as Function2<Composer, Int, Unit>).invoke(p2 as Composer, 0)
            else -> (content as (Int, Float, Int) -> Unit).invoke(p1 as Int, p2 as Float, p3 as Int)
        }
    }
}
