package camera.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.compose.lazyitems.LazyItemFactory
import app.compose.singletons.SettingsSectionLambda

import com.renvivo.camera.manual.compose.features.billing.ComposeSlotLambda
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState

class SettingsContentSlot(
    val modifier: Modifier,
    val onBackClick: () -> Unit,
    val settings: SettingsUiState,
    val onSettingChanged: () -> Unit,
    val onSettingReset: () -> Unit,
    val cameraState: CameraUiState?,
    val onSettingSelected: (Any?) -> Unit,
    val onSettingToggled: (Any?) -> Unit,
    val expandedState: MutableState<*>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {

        // Scaffold padding goes on before the 24dp horizontal inset, so the inset adds to the bar
        // insets instead of replacing them.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp)
        ) {

            // The leading number selects which piece of item content is shown.
            item {
                LazyItemFactory(2, onBackClick)
            }

            item {
                ComposeSlotLambda(2, settings, onSettingChanged, onSettingReset)
            }

            // The remaining sections only appear when there are visible setting configs.
            cameraState?.settingVisibleConfigs?.takeIf { it.isNotEmpty() }?.let { visibleConfigs ->
                item {
                    ComposeSlotLambda(3, visibleConfigs, onSettingSelected, expandedState)
                }

                item {
                    // Both trailing sections report through the same toggle callback.
                    SettingsSectionLambda(onSettingToggled, 3)
                }
                item {
                    SettingsSectionLambda(onSettingToggled, 4)
                }
            }
        }
    }
}
