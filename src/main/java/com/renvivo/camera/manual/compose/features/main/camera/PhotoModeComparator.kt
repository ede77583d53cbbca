/*
 * Orders configs by isPremium, with false before true, so non-premium configs come first.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

class PhotoModeComparator : Comparator<CameraConfig> {
    override fun compare(o1: CameraConfig, o2: CameraConfig): Int {
        return o1.isPremium.compareTo(o2.isPremium)
    }
}
