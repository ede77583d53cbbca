package app.compose.singletons

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import java.util.ArrayList

/**
 * Zero-argument action whose behaviour depends on kind. Each public constructor fixes the kind and
 * what value, config and callback hold.
 */
class ConfigOptionAction private constructor(
    private val kind: Int,
    private val value: Any?,
    private val config: Any?,
    private val callback: Any?
) : () -> Any? {

    constructor(
        callback: (CameraConfig) -> Any?,
        config: CameraConfig,
        value: ConfigOption
    ) : this(0, value, config, callback)

    constructor(
        value: ConfigOption,
        config: CameraConfig?,
        callback: (CameraConfig, ConfigOption) -> Any?
    ) : this(1, value, config, callback)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = callback as (CameraConfig) -> Any?
                val config = config as CameraConfig
                val value = value as ConfigOption
                // Every option is marked selected only if its value equals the chosen value, so
                // several options sharing that value all end up selected.
                val updatedOptions = config.options.map { option ->
                    val isSelected = option.value == value.value
                    option.copy(selected = isSelected)
                }
                // The callback receives a collapsed copy of the config. selectedOption is forced
                // to selected even when the passed option was not; it is the option the setting saves.
                callback(
                    config.copy(
                        expanded = false,
                        options = updatedOptions.toCollection(ArrayList()),
                        activeOption = value.copy(selected = true)
                    )
                )
                return Unit
            }
            1 -> {
                val value = value as ConfigOption
                // Picking an option that is already selected does nothing, and a null config skips
                // the callback.
                if (!value.selected) {
                    @Suppress("UNCHECKED_CAST")
                    (config as CameraConfig?)?.let { (callback as (CameraConfig, ConfigOption) -> Any?)(it, value) }
                }
                return Unit
            }
            // Kind 2, a library callback R8 merged in here, is not the app's: nothing builds it.
            else -> return Unit
        }
    }
}
