/*
 * Builds the camera settings screen in Compose. SettingsScreen loads settings from
 * CameraViewModel, collects its settings and camera state flows, and passes them to
 * SettingsContent, which draws a Scaffold plus a Pro gate sheet. Each SettingItem sends an edited
 * CameraConfig back through a callback to viewModel.onConfigChanged, along with a save-location
 * picker. Depending on a shared preference, the picker opens the system folder-tree chooser or a
 * text dialog. Either way, the result returns to the view model as a storage config.
 */
package camera.viewmodel

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import android.preference.PreferenceManager
import app.camera.settings.CameraPrefs.resetSaveLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.compose.singletons.ChoiceConfigItem
import app.compose.singletons.SliderConfigItem
import app.compose.singletons.TextConfigItem
import app.compose.singletons.ToggleConfigItem
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.ConfigGroup
import com.renvivo.camera.manual.compose.features.main.models.OtherAction
import com.renvivo.camera.manual.compose.features.main.models.OtherActionHandler
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import app.dialogs.PremiumGateSheet
import theme.AppColors

val configGroups = listOf(ConfigGroup.CAMERA, ConfigGroup.IMAGE, ConfigGroup.RECORDING, 
                          ConfigGroup.AUDIO, ConfigGroup.THEME, ConfigGroup.MONITOR, ConfigGroup.STORAGE, ConfigGroup.CONTROLS)

@Composable
fun CameraConfigSection(title: String, list: ArrayList<CameraConfig>, onAction: (CameraConfig) -> Unit, onProRequired: () -> Unit) {
    // An empty section draws nothing, not even its header, so groups with no settings leave no
    // gap.
    if (list.isEmpty()) return

    SettingsSectionHeader(title)
    // All items of one section share a single card.
    ElevatedCard(modifier = Modifier, colors = CardDefaults.elevatedCardColors(containerColor = AppColors.cardBackground)) {
        list.forEach { config ->
            SettingItem(config, onAction, onProRequired)
        }
    }
}

@Composable
fun SettingsContent(
    modifier: Modifier,
    uiState: SettingsUiState,
    onBackClick: () -> Unit,
    onResetSettings: () -> Unit,
    toggleProStatus: () -> Unit,
    onAction: (OtherAction) -> Unit,
    state: CameraUiState,
    settingsUiState: (CameraConfig) -> Unit
) {

    // Held with remember, not rememberSaveable, so an open dialog closes after a configuration
    // change. The settings list opens it when a PRO setting is tapped.
    val proDialog = remember { mutableStateOf(false) }
    // The delegate reads and writes the same MutableState that goes to SettingsContentSlot, so
    // either side can open or close the sheet.
    var showProDialog by proDialog

    // SettingsContentSlot returns a function of the Scaffold padding, which is invoked at once
    // with paddingValues.
    Scaffold(containerColor = Color.Black) { paddingValues ->
        SettingsContentSlot(
            modifier,
            onBackClick,
            uiState,
            onResetSettings,
            toggleProStatus,
            state,
            settingsUiState,
            onAction,
            proDialog
        )(paddingValues)
    }
    // The sheet sits outside the Scaffold and is visible while showProDialog is true; both of its
    // buttons set it back to false.
    PremiumGateSheet(
        showProDialog,
        "This feature is part of Manual 2 Pro. Unlock Pro to access advanced manual controls, professional monitoring tools, and high-end photo & video capabilities.",
        {
            showProDialog = false
            onResetSettings()
        },
        { showProDialog = false },
        null
    )
}

@Composable
fun SettingsScreen(
    navController: NavHostController,
    viewModel: CameraViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onResetSettings: () -> Unit,
    supportsCamera2: Boolean
) {
    // Keyed on Unit, so loadSettings runs once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadSettings() }
    // collectAsState makes the screen recompose whenever either flow emits a new value.
    val settingsState = viewModel.settingsState.collectAsState()
    val uiState = viewModel.cameraUiStateFlow.collectAsState()
    val context = LocalContext.current

    // Remembered with no keys, so the handler keeps the context and navController from the first
    // composition.
    val handler = remember { 
        OtherActionHandler(context, navController)
    }

    // The picker is created before the config callback so that every config change can pass it
    // along to the view model.
    val folderPicker = rememberSafFolderPicker(context, viewModel)

    val settingsUiContent: (CameraConfig) -> Unit = { config ->
        viewModel.onConfigChanged(context, config, folderPicker)
    }
    
    SettingsContent(
        Modifier,
        settingsState.value,
        { onBackClick() },
        {
            // The view model is reset first, and only then is the caller's onResetSettings
            // invoked.
            viewModel.resetSettings()
            onResetSettings()
        },
        viewModel::toggleProStatus,
        { action -> viewModel.onAction(action, handler, supportsCamera2) },
        uiState.value,
        settingsUiContent
    )
}

// Opens the system folder picker while the save location is a picked folder (SAF); the config
// that asked for it receives the chosen folder. Otherwise the save location is a folder name,
// asked for in a text dialog; an empty name goes back to "Manual2Cam".
@Composable
fun rememberSafFolderPicker(context: Context, viewModel: CameraViewModel): (CameraConfig) -> Unit {
    // Holds the config that last asked for a folder; it is set before the launcher starts, so the
    // launcher result is applied to that config.
    var configState by remember { mutableStateOf(CameraConfig()) }
    // Null hides the dialog. A non-null value both shows it and holds the text field's current
    // contents.
    var folderName by remember { mutableStateOf<String?>(null) }
    folderName?.let { name ->
        AlertDialog(
            onDismissRequest = { folderName = null },
            title = { Text(stringResource(R.string.preference_save_location)) },
            text = { OutlinedTextField(name, { folderName = it }, singleLine = true, label = { Text(stringResource(R.string.preference_save_location)) }) },
            confirmButton = {
                TextButton({
                    // Example: "  " is blank, so resetSaveLocation runs, and the trimmed empty
                    // name becomes "Manual2Cam". " Photos " is not blank, so no reset happens and
                    // it is saved as "Photos".
                    folderName = null
                    if (name.isBlank()) context.resetSaveLocation()
                    viewModel.applyConfig(context, createStorageConfig(context, name.trim().ifEmpty { "Manual2Cam" }))
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton({ folderName = null }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }

    // OpenDocumentTree yields a nullable Uri (null when the chooser is cancelled), and it is
    // passed on unchanged.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        viewModel.onSaveFolderSelected(context, configState, uri)
    }

    return { config ->
        configState = config
        // launch(null) opens the chooser with no starting folder; the flag defaults to false, so
        // the text dialog is used when the preference is unset.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("preference_using_saf", false)) launcher.launch(null)
        else folderName = config.text
    }
}

/** One setting, drawn by its kind; a PRO setting asks for Pro through [onProRequired]. */
@Composable
fun SettingItem(config: CameraConfig, onAction: (CameraConfig) -> Unit, onProRequired: () -> Unit) {
    // Any type string other than these four draws nothing. For sliders, the premium check happens
    // here before onAction, and the third callback is empty.
    when (config.type) {
        "Choice" -> ChoiceConfigItem(config, onAction, onProRequired)
        "Slider" -> SliderConfigItem(config, { if (config.isPremium) onProRequired() else onAction(it as CameraConfig) }, {})
        "Toggle" -> ToggleConfigItem(config, onAction, onProRequired)
        "Text" -> TextConfigItem(config, onAction, onProRequired)
    }
}

@Composable
fun SettingsSectionHeader(title: String) {
    Text(
        text = title.uppercase(),
        color = Color.Gray,
        fontSize = 13.sp,
        modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 4.dp),
    )
}

/**
 * Builds a "Text" config keyed preference_save_location in the STORAGE group; its title and
 * shortTitle use the same string resource, and savePath becomes its text.
 */
fun createStorageConfig(context: Context, savePath: String) = CameraConfig(
    key = "preference_save_location",
    title = context.getString(R.string.preference_save_location),
    shortTitle = context.getString(R.string.preference_save_location),
    summary = context.getString(R.string.preference_save_location_summary),
    type = "Text",
    text = savePath,
    groupName = "STORAGE"
)
