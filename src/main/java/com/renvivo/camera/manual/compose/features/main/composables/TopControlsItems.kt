package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraSettingsCache
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import com.s2olstice.auraraw.camera.R

/** How the top row's entries share its width: FIXED gives each an equal part, WRAP its own size. */
enum class ControlWidthType { FIXED, WRAP }

/**
 * The top row's entries: each top config of the mode (its icon or name over its current option),
 * then the settings icon. A config's tap goes to onExpandedSecondaryControl, its long press to
 * onConfigLongPress, the settings icon's tap to onExpandedPrimaryControl.
 */
fun LazyListScope.BottomControlsRow(
    widthType: ControlWidthType,
    settings: CameraSettingsCache,
    deviceRotation: Int,
    onExpandedPrimaryControl: () -> Unit,
    onExpandedSecondaryControl: (CameraConfig) -> Unit,
    onConfigLongPress: (CameraConfig) -> Unit,
) {
    val count = settings.topConfigs.size + 1
    items(settings.topConfigs) { config ->
        Box(if (widthType == ControlWidthType.FIXED) Modifier.fillParentMaxWidth(1f / count) else Modifier, contentAlignment = Alignment.Center) {
            TopMenuItem(
                iconName = config.iconName.orEmpty(),
                label = config.shortTitle.ifEmpty { config.title },
                value = config.activeOption?.label.orEmpty(),
                subValue = config.activeOption?.subLabel.orEmpty(),
                isActive = config.selected,
                onClick = { onExpandedSecondaryControl(config) },
                deviceRotation = deviceRotation,
                onLongClick = { onConfigLongPress(config) }
            )
        }
    }
    item {
        Box(if (widthType == ControlWidthType.FIXED) Modifier.fillParentMaxWidth(1f / count) else Modifier, contentAlignment = Alignment.Center) {
            TopMenuIcon(
                Modifier.size(24.dp),
                Icons.Outlined.Settings,
                contentDescription = stringResource(R.string.settings),
                rotation = deviceRotation,
                onClick = onExpandedPrimaryControl
            )
        }
    }
}

/**
 * The options of the top config that is open, as chips in a row (TopConfigVisibilityContent: more
 * room above them in landscape). A chip's tap reports the config's key and the option's value.
 */
@Composable
fun AnimatedVisibilityScope.DetailConfigItemHost(
    rotation: Int,
    isLandScape: Boolean,
    config: CameraConfig?,
    options: List<ConfigOption>,
    onOptionSelected: (String, String) -> Unit,
    onSelectedConfigOption: (String, String) -> Unit,
) {
    // While the row slides out, the config may already be closed (null): its options are empty then.
    val content = TopConfigVisibilityContent(isLandScape, ArrayList(options), config ?: CameraConfig(),
        { picked, option -> onSelectedConfigOption(picked.key, option.value) }, rotation, onOptionSelected)
    with(content) { Invoke() }
}
