/*
 * Builds a settings screen as a lazy vertical list. The class holds the screen's state and
 * callbacks, and invoking it with padding emits the list items. The first two items are always
 * emitted. Three more are emitted only when camera state exists and has at least one visible
 * setting config. Each item's content is built from a selector number plus the values it needs,
 * then cast to item content.
 */
package camera.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.compose.lazyitems.LazyItemFactory
import app.compose.singletons.SettingsSectionLambda

import com.renvivo.camera.manual.compose.features.billing.ComposeSlotLambda
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.OtherAction
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState

class SettingsContentSlot(
    val modifier: Modifier,
    val onBackClick: () -> Unit,
    val settings: SettingsUiState,
    val onSettingChanged: () -> Unit,
    val onSettingReset: () -> Unit,
    val cameraState: CameraUiState?,
    val onSettingSelected: (CameraConfig) -> Unit,
    val onSettingToggled: (OtherAction) -> Unit,
    val expandedState: MutableState<*>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {

        // Padding modifiers add up, so a start padding of 16dp passed in ends as 40dp once the
        // 24dp horizontal inset is applied.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp)
        ) {

            // The leading number selects which piece of item content is shown; each is the item's
            // composable content in compiled form (scope, composer, changed flags).
            item(content = LazyItemFactory(2, onBackClick).asItem())

            // Passes the settings state with both the change and reset callbacks to selector 2.
            item(content = ComposeSlotLambda(2, settings, onSettingChanged, onSettingReset).asItem())

            // The remaining sections only appear when there are visible setting configs.
            cameraState?.settingVisibleConfigs?.takeIf { it.isNotEmpty() }?.let { visibleConfigs ->
                item(content = ComposeSlotLambda(3, visibleConfigs, onSettingSelected, expandedState).asItem())

                // Both sections get the same toggle callback, widened to an untyped function, and
                // differ only by selector 3 or 4.
                item(content = SettingsSectionLambda(onSettingToggled as (Any?) -> Any?, 3).asItem())
                item(content = SettingsSectionLambda(onSettingToggled as (Any?) -> Any?, 4).asItem())
            }
        }
    }
}

/**
 * Only the three-argument function type is checked at runtime, so mismatched parameter types would
 * surface only when the item runs.
 */
@Suppress("UNCHECKED_CAST")
private fun Function3<*, *, *, *>.asItem() = this as @Composable LazyItemScope.() -> Unit
