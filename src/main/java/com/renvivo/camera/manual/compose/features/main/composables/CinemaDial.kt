/*
 * Draws a dial in a 2:1 box for picking a value between a minimum and maximum on a linear or
 * logarithmic scale, with an optional centered auto toggle. CinemaDial precomputes the tick labels
 * and their measured sizes. It keeps a remembered fraction and a flag as shared state, which it
 * hands to both a keyed coroutine and the drawing content; the content reports changes through
 * onValueChange. toFraction turns any value into the 0 to 1 position used for the marks and the
 * starting dial position.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalHapticFeedback
import kotlin.math.log10
import theme.AppColorsKey

@Composable
fun CinemaDial(
    modifier: Modifier = Modifier,
    value: Float,
    minValue: Float,
    maxValue: Float,
    isAutoEnabled: Boolean = false,
    showAutoButton: Boolean = true,
    onAutoToggle: (Boolean) -> Unit,
    scale: ScaleMode,
    marks: List<Number>,
    labelFormatter: (Float) -> String,
    onValueChange: (Float) -> Unit,
) {
    // An empty or inverted range draws nothing, which also keeps toFraction from dividing by zero.
    if (maxValue <= minValue) return

    val haptics = LocalHapticFeedback.current
    val accentColor = AppColorsKey.current.accent
    val autoRefreshRequest = remember { mutableStateOf(false) }
    // Seeded from the first value only. Because remember has no keys here, later value changes
    // reach this state only through the effect below.
    val targetDialFraction = remember {
        mutableFloatStateOf(value.toFraction(minValue, maxValue, scale))
    }

    // Restarts whenever the value, range or scale changes, cancelling the previous run. It works
    // on the same two states that the content reads.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(value, minValue, maxValue, scale, block = DialSnapCoroutine(
        value, minValue, maxValue, scale, autoRefreshRequest, targetDialFraction, null
    ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    val trackBrush = remember {
        Brush.verticalGradient(
            listOf(
                Color.Black.copy(alpha = 0.7f),
                Color.Black.copy(alpha = 0.5f),
                Color.Transparent,
            )
        )
    }

    val tickColor = remember { Color.White.toArgb() }
    // A single Paint is reused to measure and draw every label; its text size is in pixels.
    val tickPaint = remember {
        Paint().apply {
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
            isAntiAlias = true
            textSize = 24f
            color = tickColor
        }
    }
    val tickPath = remember { Path() }
    // Marks outside the range are pinned to its ends and labelled with the pinned value. For
    // example, range 1 to 100 with mark 200 gives progress 1 and the label for 100. On a
    // logarithmic range with a minimum of 0, positive marks give NaN fractions and are dropped
    // here.
    val preparedMarks = remember(minValue, marks, maxValue, scale) {
        val bounds = Rect()
        marks.mapNotNull { markValue ->
            val numericMark = markValue.toFloat()
            val clampedTick = numericMark.coerceIn(minValue, maxValue)
            val normalized = clampedTick.toFraction(minValue, maxValue, scale)
            if (normalized.isNaN()) return@mapNotNull null
            val text = labelFormatter(clampedTick)
            // Each label is measured once here, so drawing can center it by its half extents.
            tickPaint.getTextBounds(text, 0, text.length, bounds)
            PreparedDialMark(
                progress = normalized,
                halfWidth = bounds.width() / 2f,
                halfHeight = bounds.height() / 2f,
                label = text,
            )
        }
    }

    Box {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(2f)
        ) {
            CinemaDialContent(
                centerX = minValue,
                centerY = maxValue,
                scale = scale,
                haptic = haptics,
                onChange = onValueChange,
                paint = tickPaint,
                path = tickPath,
                color = accentColor,
                brush = trackBrush,
                marks = preparedMarks,
                dragState = autoRefreshRequest,
                angle = targetDialFraction,
            )(this)
        }
        // The toggle sends the opposite of the current flag. The caller must pass the new state
        // back in before the icon changes.
        if (showAutoButton) {
            AutoIcon(
                modifier = Modifier.align(Alignment.Center),
                isActive = isAutoEnabled,
                onToggleAuto = { onAutoToggle(!isAutoEnabled) }
            )
        }
    }
}

/**
 * Clamps the value to the range, then maps it to a 0 to 1 position. Linear 0 to 10 with 2.5 gives
 * 0.25, and logarithmic 1 to 100 with 10 gives (1 - 0) / (2 - 0) = 0.5.
 */
fun Float.toFraction(min: Float, max: Float, scale: ScaleMode): Float {
    // On a logarithmic scale, non-positive input maps to 0 because log10 of zero or a negative number is not finite.
    if (isNaN() || (scale == ScaleMode.LOGARITHMIC && this <= 0f)) return 0f
    val value = coerceIn(min, max)
    return when (scale) {
        ScaleMode.LINEAR -> ((value - min) / (max - min)).coerceIn(0f, 1f)
        ScaleMode.LOGARITHMIC -> {
            val logMin = log10(min.toDouble())
            val logMax = log10(max.toDouble())
            val logVal = log10(value.toDouble())
            ((logVal - logMin) / (logMax - logMin)).toFloat().coerceIn(0f, 1f)
        }
    }
}
