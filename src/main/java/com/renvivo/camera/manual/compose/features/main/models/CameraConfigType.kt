/*
 * Four kinds a camera setting can take: choice, toggle, slider, text.
 */
package com.renvivo.camera.manual.compose.features.main.models

enum class CameraConfigType { Choice, Toggle, Slider, Text }
