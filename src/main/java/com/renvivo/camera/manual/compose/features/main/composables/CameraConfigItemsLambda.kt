/*
 * Renders one entry of a camera config collection, choosing one of five item layouts by an integer
 * variant and reading the entry by index from a fixed config list. The shared onClick receives the
 * tapped config. The payload is cast per variant to a different callback shape, or to a rotation
 * state for the icon layout, so the caller must pair each variant with the matching payload type.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * Item content for the camera config lists and grids. [variant] selects the item layout;
 * [payload] is a callback for variants 0 to 3 and the rotation state for the icon variant.
 */
class CameraConfigItemsLambda(
    private val configs: List<CameraConfig>,
    private val onClick: (CameraConfig) -> Unit,
    private val payload: Any,
    private val variant: Int,
) {
    /**
     * Runs once per item index. The index must be within configs or the lookup throws, and a
     * payload of the wrong type for the variant fails its cast at runtime.
     */
    @Composable
    fun Invoke(items: Any, index: Int) {
        when (variant) {
            0 -> {
                val config = configs[index]
                ConfigItem(
                    { onClick(config) },
                    config.iconName.orEmpty(),
                    config.text,
                    config.selected,
                    payload as (Boolean, String?) -> Unit,
                    config.isPremium,
                )
            }
            1 -> {
                val config = configs[index]
                CameraModeListItem(
                    config.iconName.orEmpty(),
                    config.text,
                    config.summary,
                    config.selected,
                    { onClick(config) },
                    payload as (Boolean, String?) -> Unit,
                    config.isPremium,
                )
            }
            // Same layout as variant 1, but it shows the config title instead of its text as the
            // headline.
            2 -> {
                val config = configs[index]
                CameraModeListItem(
                    config.iconName.orEmpty(),
                    config.title,
                    config.summary,
                    config.selected,
                    { onClick(config) },
                    payload as (Boolean, String?) -> Unit,
                    config.isPremium,
                )
            }
            // Passes the whole config and the onClick itself, rather than a closure already bound
            // to this config.
            3 -> {
                SettingConfigItem(configs[index], onClick, payload as (CameraConfig, Boolean) -> Unit)
            }
            else -> {
                // Every other variant, including negative ones, shows only the icon. The rotation
                // is read from the State during composition, so the icon recomposes whenever that
                // rotation changes.
                val config = configs[index]
                CameraModeIcon(
                    modifier = Modifier
                        .rotate((payload as State<Float>).value)
                        .size(iconSize),
                    iconName = config.iconName.orEmpty(),
                    onClick = { onClick(config) },
                )
            }
        }
    }
}
