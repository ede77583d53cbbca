package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/**
 * Лямбда, поведение которой выбирается по [kind]: 0 — обработка смещения указателя
 * для QuarterCircleSlider, иначе — передача выбранной [ConfigOption] для [CameraConfig]
 * в колбэк. [first]/[second] — захваченные значения.
 */
class ModeDialLambda(private val kind: Int, private val first: Any?, private val second: Any?) :
    (Any?) -> Any? {
    /**
     * The casts are unchecked. If kind does not match the types captured in first/second, or the
     * argument type, a ClassCastException is thrown on invocation.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(unit: Any?): Any? = when (kind) {
        0 -> PhotoModeDragHandler.setAngleFromOffset(
            first as PointerInputScope,
            second as MutableFloatState,
            unit as Offset
        )

        else -> {
            (first as (CameraConfig, ConfigOption) -> Unit).invoke(
                second as CameraConfig,
                unit as ConfigOption
            )
            // An explicit Unit, so both branches give a value for the Any? result.
            Unit
        }
    }
}
