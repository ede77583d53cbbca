package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * Dispatches on variant; each branch casts p1 and p2 to its own types, so mismatched arguments
 * throw ClassCastException. The config grids' item keys (variants 0 to 4); variants 5 and on
 * (coroutine and DataStore internals, dialog content singletons) are in
 * MultiSingletonLambdaLibrary.kt.
 */
class MultiSingletonLambda(private val variant: Int): Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?) : Any? {
        when (variant) {
            0 -> {

                // For key "iso" and max 3 this gives "photo_iso_3"; variant 1 uses "video_"
                // instead, variants 2 to 4 use no prefix.
                val max = p1 as Int
                val mode = p2 as CameraConfig

                return "photo_${mode.key}_$max"
            }

            1 -> {
                val max = p1 as Int
                val mode = p2 as CameraConfig

                return "video_${mode.key}_$max"
            }

            2 -> {
                val max = p1 as Int
                val option = p2 as CameraConfig

                return "${option.key}_$max"
            }

            3 -> {
                val max = p1 as Int
                val config = p2 as CameraConfig

                return "${config.key}_$max"
            }

            else -> {
                val max = p1 as Int
                val config = p2 as CameraConfig

                return config.key + "_" + max
            }
        }
    }

}
