/*
 * Builds the camera zoom controls in Compose: a row of preset zoom ratios above a dial that maps
 * ratios onto a piecewise, non-linear horizontal scale. zoomSlider picks the presets that fall
 * inside the camera's range and reports each choice with a rounded index from
 * CollectionUtils2.positionOf plus a flag telling which control sent it. ZoomSlider only wraps
 * CinemaZoomDial, which draws ticks, labels and an indicator at the current ratio and turns taps
 * and drags into ratios through the same x-to-ratio mapping used for drawing. The displayed ratio
 * always comes back in through the value parameter; the dial itself keeps no selected ratio.
 */
@file:JvmName("ZoomSliderKt")
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.pow
import modifiers.clickableWith
import kotlin.math.roundToInt
import theme.LocalWrappedColors
import utils.CollectionUtils2

/**
 * values is read as an ascending list whose first and last entries bound the range; if the first
 * is larger than the last, the coerceIn calls below throw IllegalArgumentException.
 */
@Composable
fun CinemaZoomDial(
    modifier: Modifier = Modifier,
    value: Float,
    values: ArrayList<Float>,
    onZoomChanged: (Float) -> Unit,
    zoomIndex: Int
) {
    // With fewer than two ratios nothing is drawn, which also guarantees that first() and last()
    // below cannot throw.
    if (values.size < 2) return
    val haptics = LocalHapticFeedback.current
    // The gesture coroutine restarts only when its pointerInput keys change, so it reads the
    // callback through this state to always call the newest lambda.
    val currentOnZoomChanged = rememberUpdatedState(onZoomChanged)
    val surfaceColor = LocalWrappedColors.current.surface
    // Remembered without keys, so it is created once from the first value and survives later value
    // changes.
    val animatedPos =
        remember { mutableFloatStateOf(CollectionUtils2.positionOf(values, value)) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(value, block = ListAnimator(values, value, animatedPos, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    val minZ = values.first()
    val maxZ = values.last()
    // Focal lengths divided by 24, kept only inside the supported zoom range
    val majorTicks = remember(minZ, maxZ) {
        listOf(
            12f,
            16f,
            24f,
            35f,
            50f,
            85f,
            135f
        ).map { it / 24.0f }.filter { it in minZ..maxZ }
    }
    // The range ends are added even when they are not focal ratios, so the first and last ticks
    // always sit at the edges; sorting places them among the others.
    val minorTicks = remember(minZ, maxZ) {
        val ticks = mutableListOf<Float>()
        ticks.addAll(listOf(12f, 14f, 16f, 18f, 20f, 24f, 28f, 30f, 35f, 40f, 50f, 70f, 85f, 135f, 200f, 300f, 600f, 800f, 1000f).map { (it / 24.0f) }
            .filter { (it >= minZ) && (it <= maxZ) })
        if (!ticks.contains(minZ)) ticks.add(minZ)
        if (!ticks.contains(maxZ)) ticks.add(maxZ)
        ticks.distinct().sorted()
    }

    // aspectRatio(2) makes the dial half as tall as it is wide.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2.0f)
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp, start = 8.dp, end = 8.dp, bottom = 8.dp)
        ) {
            // Width in pixels after the inner padding; both mapping functions scale against it.
            val totalWidth = constraints.maxWidth.toFloat()

            // Splits the width into bands: 0 to 0.5 fills the first quarter, 0.5 to 1 the next
            // half, 1 to 3 the next 20 percent and everything above 3 the last 5 percent. For
            // example, 2 gives 0.75 + 0.2 * 0.5 = 0.85, which is 850 px of 1000.
            fun getXForValue(v: Float): Float {
                val progress = when {
                    v <= 0.5f -> 0.25f * (v / 0.5f)
                    v <= 1f -> 0.25f + 0.50f * ((v - 0.5f) / 0.5f)
                    v <= 3f -> 0.75f + 0.20f * ((v - 1f) / 2f)
                    else -> {
                        // When maxZ is exactly 3 the divisor falls back to 1 so the top band
                        // cannot divide by zero.
                        val denom = (maxZ - 3f).takeIf { it != 0f } ?: 1f
                        0.95f + 0.05f * ((v - 3f) / denom)
                    }
                }
                // Clamping keeps ratios above maxZ, or below zero, on the canvas.
                return progress.coerceIn(0f, 1f) * totalWidth
            }

            // Inverse of getXForValue over the same segments, e.g. 850 px of 1000 gives 1 + 2 *
            // 0.5 = 2. Results are clamped to minZ..maxZ, so the left edge yields at least minZ.
            fun getValueForX(x: Float): Float {
                val progress = (x / totalWidth).coerceIn(0f, 1f)
                // When maxZ is below 3, the upper bands produce ratios above maxZ, and the clamp
                // below pins them to maxZ.
                return when {
                    progress <= 0.25f -> 0.5f * (progress / 0.25f)
                    progress <= 0.75f -> 0.5f + 0.5f * ((progress - 0.25f) / 0.5f)
                    progress <= 0.95f -> 1f + 2f * ((progress - 0.75f) / 0.2f)
                    else -> 3f + (maxZ - 3f) * ((progress - 0.95f) / 0.05f)
                }.coerceIn(minZ, maxZ)
            }
            Canvas(Modifier
                .fillMaxSize()
                .pointerInput(minZ, maxZ, totalWidth) {
                    // Each pass handles one gesture, from the first finger down until every
                    // pointer is lifted.
                    forEachGesture {
                        awaitPointerEventScope {
                            val down = awaitFirstDown()
                            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            // The ratio is reported on touch-down, so a tap with no drag still
                            // jumps to the touched position.
                            currentOnZoomChanged.value(getValueForX(down.position.x))
                            var last = down.position.x
                            do {
                                val event = awaitPointerEvent()
                                // Only the first finger drives the ratio; other fingers are
                                // ignored but keep the loop running while they stay pressed.
                                val change = event.changes.firstOrNull { it.id == down.id }
                                change?.let {
                                    currentOnZoomChanged.value(getValueForX(it.position.x))
                                    val now = it.position.x
                                    val diff = now - last
                                    // Pulses fire only after more than 8 px of travel since the
                                    // last pulse, one per 10 px and at least one. For example, a
                                    // 25 px jump gives 2 pulses; slower moves add up until they
                                    // pass the threshold because last is kept until then.
                                    if (abs(diff) > 8f) {
                                        val steps = (abs(diff) / 10f).toInt().coerceAtLeast(1)
                                        repeat(steps) {
                                            haptics.performHapticFeedback(if (diff > 0) HapticFeedbackType.TextHandleMove else HapticFeedbackType.TextHandleMove)
                                        }
                                        last = now
                                    }
                                }
                            } while (event.changes.any { it.pressed })
                        }
                    }
                })
            {
                // The baseline and every tick are centred vertically on the canvas.
                val centerY = size.height / 2f
                drawLine(color = Color.DarkGray, start = Offset(0f, centerY), end = Offset(size.width, centerY), strokeWidth = 1.5f)
                fun drawTick(v: Float, isMajor: Boolean) {
                    val x = getXForValue(v)
                    if (isMajor) {
                        drawLine(color = Color.White, start = Offset(x, centerY - 8.dp.toPx()), end = Offset(x, centerY + 8.dp.toPx()), strokeWidth = 2.dp.toPx())
                    } else {
                        drawLine(color = Color.Gray, start = Offset(x, centerY - 4.dp.toPx()), end = Offset(x, centerY + 4.dp.toPx()), strokeWidth = 1.dp.toPx())
                    }
                }
                // Minor ticks are drawn first so major ticks at the same ratio paint over them.
                minorTicks.forEach { drawTick(it, isMajor = false) }
                majorTicks.forEach { drawTick(it, isMajor = true) }
                // The indicator follows the value parameter, clamped so that an out-of-range ratio
                // rests at the nearest end of the scale.
                val indicatorX = getXForValue(value.coerceIn(minZ, maxZ))
                drawLine(color = surfaceColor, start = Offset(indicatorX, centerY - 14.dp.toPx()), end = Offset(indicatorX, centerY + 14.dp.toPx()), strokeWidth = 3.dp.toPx())
                drawCircle(color = surfaceColor, radius = 5.dp.toPx(), center = Offset(indicatorX, centerY - 16.dp.toPx()))
                drawCircle(color = surfaceColor, radius = 5.dp.toPx(), center = Offset(indicatorX, centerY + 16.dp.toPx()))
            }
            // Labels are composables laid over the canvas, with their left edge at the tick x and
            // 20 dp above the box top.
            majorTicks.forEach { v ->
                val x = getXForValue(v)
                // Whole ratios read like "2x"; others show the ratio times 100, truncated, e.g.
                // 35/24 gives "145".
                val label = if (v % 1.0f == 0.0f) "${v.toInt()}x" else "${(v * 100).toInt()}"
                // A label counts as current within 0.02 of value, which tolerates the rounding in
                // focal-length ratios.
                val weight = if (abs(v - value) < 0.02f) FontWeight.Bold else FontWeight.Normal
                val labelColor = if (abs(v - value) < 0.02f) Color.White else Color.Gray
                StrokeText(text = label, color = labelColor, fontWeight = weight, modifier = Modifier.offset {
                    IntOffset(x.toInt(), (-20).dp.roundToPx()) }, fontSize = 11.sp)
            }
        }
    }
}
/**
 * Scales value by its share of the largest entry raised to 0.6, e.g. with a maximum of 10 a value
 * of 1 gives about 2.51; an empty list makes max() throw.
 */
fun curvedValue(values: ArrayList<Float>, value: Float): Float {
    return (value / values.max()).pow(0.6f) * values.max()
}
@Composable
fun QuickZoomRow(
    modifier: Modifier,
    index: Int,
    values: List<Float>,
    value: Float,
    onValueChange: (Float) -> Unit,
    label: (Float) -> String
) {
    val surfaceColor = LocalWrappedColors.current.surface
    // The target is index itself, so rotate below turns each label by that many degrees, animated
    // between changes.
    val rotation = animateFloatAsState(
        targetValue = index.toFloat(),
        label = "icon_rotation"
    )
    Row(
        modifier = modifier
            .padding(bottom = 16.dp)
            .background(
                color = Color.Black.copy(alpha = 0.45f),
                RoundedCornerShape(32.dp)
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        values.forEachIndexed { _, valueToSet ->
            val selected = abs(value - valueToSet) < 0.05f
            Box(
                modifier = Modifier
                    .rotate(rotation.value)
                    .defaultMinSize(minHeight = 40.dp)
                    .padding(horizontal = 6.dp)
                    .clickableWith { onValueChange(valueToSet) },
                contentAlignment = Alignment.Center
            ) {
                StrokeText(
                    text = label(valueToSet),
                    color = if (selected) surfaceColor else Color.White,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
@Composable
fun ZoomSlider(
    modifier: Modifier = Modifier,
    values: ArrayList<Float>,
    value: Float,
    onValueChange: (Float) -> Unit,
    zoomIndex: Int,
) {
    val min = values.firstOrNull()
    val max = values.lastOrNull()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CinemaZoomDial(value = value, values = values, onZoomChanged = { onValueChange(it) }, zoomIndex = zoomIndex)
    }
}

/**
 * The zoom controls of the camera screen: the quick zoom row (0.5x, 1x, 2x... as the camera has
 * them) over the zoom dial. onZoomChange gets the zoom ratio, the index of the nearest of the
 * camera's ratios in valueRange, and whether it came from the quick row.
 */
@Composable
fun zoomSlider(modifier: Modifier, valueRange: ArrayList<Float>, value: Float, onZoomChange: (Float, Int, Boolean) -> Unit, orientation: Int) {
    // Only presets inside the camera's range are offered, e.g. a range of 0.6 to 10 leaves 1, 2,
    // 3, 5 and 10; an empty range leaves none.
    val quick = remember(valueRange) { listOf(0.5f, 1f, 2f, 3f, 5f, 10f).filter { valueRange.isNotEmpty() && it in valueRange.first()..valueRange.last() } }
    // The position from CollectionUtils2.positionOf is rounded to the nearest whole index before
    // it is reported.
    val index = { v: Float -> CollectionUtils2.positionOf(valueRange, v).roundToInt() }
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Preset choices report true as the last argument, while dial changes below report false.
        QuickZoomRow(Modifier, orientation, quick, value, { onZoomChange(it, index(it), true) }) { v ->
            if (v % 1f == 0f) "${v.toInt()}x" else "${v}x"
        }
        // orientation is handed on as the dial's zoomIndex.
        ZoomSlider(Modifier, valueRange, value, { onZoomChange(it, index(it), false) }, orientation)
    }
}
