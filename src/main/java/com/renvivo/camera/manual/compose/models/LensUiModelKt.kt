/*
 * Turns integer zoom ratios given in hundredths into lens entries, rounding only the label and
 * focal length to one decimal.
 */
@file:JvmName("LensUiModelKt")

package com.renvivo.camera.manual.compose.models

import kotlin.math.roundToLong

// Rounds to one decimal place.
fun round1(value: Float): Float {
    return (10.0f * value).roundToLong() / 10.0f
}

fun buildLensFromZoomRatios(
    zoomRatios: List<Int>,
    base35mm: Float = 24f
): List<LensUiModel> {
    if (zoomRatios.isEmpty()) return emptyList()

    return zoomRatios.mapIndexed { index, ratioInt ->

        val rawRatio = ratioInt / 100f

        val displayRatio = round1(rawRatio)

        LensUiModel(
            id = "lens_${displayRatio}x",
            label = "${displayRatio}x",
            zoomIndex = index,
            zoomRatio = rawRatio,
            base35mm = round1(base35mm * rawRatio)
        )
    }
}
