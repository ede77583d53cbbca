package com.renvivo.camera.manual.compose.features.main.composables

/** How a dial spreads its range: evenly, or evenly in log10 (ISO, shutter, white balance). */
enum class ScaleMode { LINEAR, LOGARITHMIC }
