/*
 * Orders CameraConfig values ascending by their isPremium value, for sorting or other comparisons.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

class CameraConfigPremiumComparator: Comparator<CameraConfig> {
    override fun compare(o1: CameraConfig, o2: CameraConfig): Int {
        // compareValues puts a null before any non-null value and uses natural ordering otherwise.
        return compareValues(o1.isPremium, o2.isPremium)
    }
}
