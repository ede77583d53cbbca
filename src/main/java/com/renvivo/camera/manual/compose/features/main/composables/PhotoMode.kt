/*
 * Fixed set of thirteen photo modes; declaration order gives each its ordinal.
 */
package com.renvivo.camera.manual.compose.features.main.composables

enum class PhotoMode {
    Standard, DRO, HDR, ExpoBracketing, FocusBracketing, FastBurst, NoiseReduction, Panorama,
    X_Auto, X_HDR, X_Night, X_Bokeh, X_Beauty
}
