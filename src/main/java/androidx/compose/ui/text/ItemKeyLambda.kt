package androidx.compose.ui.text

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/**
 * caseIndex picks the body: the lazy lists' item keys (27 an option, 28 a config, any other a
 * control). Cases 0-26 (text savers, a billing composable singleton) are in e_2Library.kt. An
 * argument of the wrong type throws on the cast.
 */
class ItemKeyLambda(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (caseIndex) {
            // Cases 27-29 build string keys with the index appended, so entries with identical
            // fields still differ: value 5, label ISO, index 2 gives "5_ISO_2".
            27 -> {
                val intValue = o as Int
                val option = o1 as ConfigOption
                "${option.value}_${option.label}_$intValue"
            }
            28 -> {
                val intValue = o as Int
                val config = o1 as CameraConfig
                "${config.key}_$intValue"
            }
            else -> {
                // o must be a non-null Int; null throws on the cast.
                val intValue = o as Int
                val control = o1 as CameraControlUi
                "${control.id}_$intValue"
            }
        }
    }
}
