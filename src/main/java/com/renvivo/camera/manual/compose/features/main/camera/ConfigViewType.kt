package com.renvivo.camera.manual.compose.features.main.camera

/** Where a long-pressed config is shown: the top row, or the bottom-left icons. */
enum class ConfigViewType { TOP, BOTTOM }
