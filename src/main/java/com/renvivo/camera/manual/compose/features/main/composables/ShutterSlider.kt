package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember


import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/**
 * At most one decimal, with a zero fraction dropped: 1.0 formats as "1", 2.5 as "2.5".
 */
val decimalFormat = DecimalFormat("#.#")

@Composable
fun ShutterSlider(minValue: Float,
                  maxValue: Float,
                  value: Float,
                  enabled: Boolean,
                  onSelect: ((Boolean) -> Unit)?,
                  onChange: (Float) -> Unit
) {
        // 15 вех (14 интервалов)
        val steps = remember(minValue, maxValue) {
            // log10 needs minValue above 0 and a non-empty range; otherwise no steps are produced.
            if (minValue <= 0 || maxValue <= minValue) {
                return@remember emptyList<Float>()
            }

            // 1. Находим логарифмический интервал
            val logMin = log10(minValue.toDouble())
            val logMax = log10(maxValue.toDouble())
            // Dividing by 14 gives 15 points from minValue to maxValue: 1e5 to 1e9 ns gives a log
            // step of 4 / 14, about 0.286.
            val logStep = (logMax - logMin) / 14

            // 2. Генерируем 15 точек, скачущих равными прыжками в log-пространстве
            val positions = (0 until 15).map { i ->
                val logPos = logMin + i * logStep
                10.0.pow(logPos).toFloat()
            }

            // 3. Прижимаем каждую точку к границам minValue..maxValue
            positions.map { pos ->
                pos.coerceIn(minValue, maxValue)
            }.toList()
        }

        CinemaDial(
            value = value,
            minValue = minValue,
            maxValue = maxValue,
            isAutoEnabled = enabled,
            showAutoButton = onSelect != null,
            onAutoToggle = { onSelect?.invoke(it) },
            labelFormatter = ::formatShutterSpeed,
            scale = ScaleMode.LOGARITHMIC,
            marks = steps,
            onValueChange = onChange
        )
}

/** The shutter dial of the camera screen: the exposure time in ns, its auto switch and its changes. */
@Composable
fun shutterSlider(minValue: Float, maxValue: Float, value: Float, isAuto: Boolean, onAutoToggle: (Boolean) -> Unit, onValueChange: (Float) -> Unit) =
    ShutterSlider(minValue, maxValue, value, isAuto, onAutoToggle, onValueChange)

// Конвертер Наносекунд в понятные фото-дроби
fun formatShutterSpeed(nanos: Float): String {
        val seconds = nanos.toLong() / 1_000_000_000.0

        return when {
                // Если время больше 0.1 секунды (например, 1.3s, 2.5s)
                nanos.toLong() > 100_000_000 -> {
                        "${decimalFormat.format(seconds)}s"
                }

                // Если время не больше 0.1 сек (например, 0.002s). Показываем как 1/500
                else -> {
                        // Adding 0.5 rounds to nearest: 2_000_000 ns is 0.002 s, 1 / 0.002 + 0.5 =
                        // 500.5, truncated to 500, so " 1/500s". Under 1 ns seconds is 0 and the
                        // denominator becomes Int.MAX_VALUE.
                        val denominator = (1.0 / seconds + 0.5).toInt()
                        " 1/${denominator}s"
                }
        }
}
