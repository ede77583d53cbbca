package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/** Builds a list item key from the config key, the option's value and label, and the item index */
class OptionKeyFactory(private val config: CameraConfig?,
                       private val mode : Int
) : (Int, ConfigOption) -> Any {
    /**
     * Mode 0 requires a non-null config and throws otherwise. Any other mode tolerates null.
     */
    override fun invoke(index: Int, option: ConfigOption): Any = when(mode){
        // The index suffix keeps keys unique when options repeat a value and label, e.g.
        // "iso_100_100_3".
        0 -> "${config!!.key}_${option.value}_${option.label}"
        else -> "${config?.key}_${option.value}_${option.label}"
    }.let { "${it}_$index" }
}
