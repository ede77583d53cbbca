package com.renvivo.camera.manual.compose.features.main.camera

import androidx.compose.runtime.livedata.OfferClaimLambda
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.s2olstice.auraraw.camera.R
import camera.CameraMode
import com.renvivo.camera.manual.compose.domain.model.RemoteConfigUiState
import com.renvivo.camera.manual.compose.features.main.composables.AnimatedVisibilityBox
import com.renvivo.camera.manual.compose.features.main.composables.CameraModeDialog
import com.renvivo.camera.manual.compose.features.main.composables.CameraOptionsRow
import com.renvivo.camera.manual.compose.features.main.composables.CameraSettingsDialog
import com.renvivo.camera.manual.compose.features.main.composables.ConfigDetailsDialog
import com.renvivo.camera.manual.compose.features.main.composables.TopControls
import com.renvivo.camera.manual.compose.features.main.composables.WhiteBalanceSlider
import com.renvivo.camera.manual.compose.features.main.composables.shutterSlider
import com.renvivo.camera.manual.compose.features.main.composables.zoomSlider
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import com.renvivo.camera.manual.compose.features.main.composables.BottomControls
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.models.BillingUiState
import focus.focusSlider
import iso.isoSlider
import app.dialogs.DiscountOfferDialog
import app.dialogs.PremiumGateSheet

/**
 * CameraScreen holds no state of its own. Every dialog, sheet and slider is shown from a flag
 * passed in, and every user action leaves through a callback. The caller owns all visibility state
 * and must feed each change back in before the screen redraws with it.
 */
@Composable
fun CameraScreen(
    state: CameraUiState,
    remoteConfigState: RemoteConfigUiState,
    billingState: BillingUiState,
    orientation: Int,
    previewBitmap: Bitmap?,
    isCameraModeDialogShowing: Boolean,
    onShowCameraModeDialog: (Boolean) -> Unit,
    isSettingsDialogShowing: Boolean,
    isPremiumGateShowing: Boolean,
    isPremiumGateLowEnd: Boolean,
    isDiscountOfferDialogVisible: Boolean,
    onShowSettingsDialog: (Boolean) -> Unit,
    onSettingsClick: (CameraConfig) -> Unit,
    onOptionClick: (CameraOptionUi) -> Unit,
    onControlClick: (CameraControlUi) -> Unit,
    onValueChangeFinished: (Float) -> Unit,
    onZoomChange: (Float, Int, Boolean) -> Unit,
    onIsoChange: (Boolean) -> Unit,
    onShutterValueChange: (Boolean) -> Unit,
    onFocusValueChangeFinished: (Boolean) -> Unit,
    onExposureChange: (String, Float) -> Unit,
    onWhiteBalanceValueChanged: (Float, Boolean) -> Unit,
    onFocusValueChange: (Float) -> Unit,
    onActionClick: (CameraConfig) -> Unit,
    onCaptureClick: () -> Unit,
    onSwitchCameraClick: () -> Unit,
    onFullSettingsClick: () -> Unit,
    onRestoreClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onTopConfigClick: (String) -> Unit,
    onTopConfigLongPress: (CameraConfig, ConfigViewType) -> Unit,
    onCameraModeClick: (CameraConfig) -> Unit,
    onCameraModeSettingsClick: (CameraConfig) -> Unit,
    onPhotoWhileRecordingClick: () -> Unit,
    onVideoPauseClick: () -> Unit,
    onVideoStopClick: () -> Unit,
    onBottomConfigClick: (ConfigOption) -> Unit,
    onShowConfigDetailsDialog: (String) -> Unit,
    onPurchaseClick: (String) -> Unit,
    onShowPremiumGate: (Boolean, String?) -> Unit,
    onShowDiscountOffer: (Boolean) -> Unit,
    onShowLowEndPremiumGate: (Boolean) -> Unit,
    onConfigLongPress: (CameraConfig, ConfigViewType) -> Unit,
    showPremiumWalk: Boolean,
    onPremiumWalkDismiss: () -> Unit,
) {
    // The Box draws its children in order, so the dialogs and sheets placed after the Column
    // appear over the controls. The transparent background keeps whatever sits behind this screen
    // visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        // From top to bottom the Column holds the top controls, an empty filler, whichever sliders
        // are on, the option row and the capture controls.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The top controls stay hidden while a video is recording, even when showTopControls
            // is true.
            if (state.showTopControls && !state.isVideoRecording) {
                // The arguments are positional: the settings icon opens the settings dialog, a
                // config click passes on only its key, the fourth argument is an empty lambda, the
                // fifth handles an option picked from an open config, and a long press is tagged
                // ConfigViewType.TOP.
                TopControls(
                    state,
                    { onShowSettingsDialog(true) },
                    { config -> onTopConfigClick(config.key) },
                    { _, _ -> },
                    { key, value ->
                        // The open config takes the picked option (a PRO one asks for the upgrade);
                        // saved and applied, it comes back closed.
                        val settings = if (state.cameraMode == CameraMode.PHOTO) state.photoSettings else state.videoSettings
                        // The lookup uses the photo or the video settings, depending on the
                        // current mode. An unknown key, or a value that matches no option, does
                        // nothing. For example, picking value "16:9" marks only that option as
                        // selected and makes it activeOption, with the config closed.
                        settings.topConfigs.find { it.key == key }?.let { config ->
                            val option = config.options.find { it.value == value }
                            // The premium check comes before any apply, so a PRO option never
                            // reaches onCameraModeSettingsClick. The gate only receives the
                            // option's label.
                            if (option?.isPremium == true) onShowPremiumGate(true, option.label)
                            else if (option != null) onCameraModeSettingsClick(config.copy(selected = false,
                                options = ArrayList(config.options.map { it.copy(selected = it.value == value) }), activeOption = option))
                        }
                    },
                    orientation,
                    { config -> onTopConfigLongPress(config, ConfigViewType.TOP) }
                )
            }

            // This empty box takes all the leftover height through weight(1f). That pushes the
            // sliders and capture controls to the bottom of the screen.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {}

            if (state.showWhiteBalanceSlider) {
                // The range needs at least two entries: entry 0 is the minimum and entry 1 the
                // maximum. A null or shorter list draws no slider at all. For example, [2000,
                // 8000] gives a slider from 2000f to 8000f. A missing selectedControl puts the
                // thumb at 0f.
                state.getControlOption?.valueRange?.takeIf { it.size >= 2 }?.let { range ->
                    WhiteBalanceSlider(
                        range[0].toFloat(),
                        range[1].toFloat(),
                        state.selectedControl?.realValue ?: 0f,
                        { value, isFinished -> onWhiteBalanceValueChanged(value as Float, isFinished as Boolean) },
                        null
                    )
                }
            }

            // Unlike the other sliders, focus has no range. It takes the control's progress rather
            // than its realValue, and it falls back to 0f and manual mode when no control is
            // selected.
            if (state.showManualFocusSlider) {
                focusSlider(
                    value = state.selectedControl?.progress ?: 0f,
                    isAutoMode = state.selectedControl?.isModeAuto ?: false,
                    onFocusValueChange = onFocusValueChange,
                    onFocusValueChangeFinished = onFocusValueChangeFinished
                )
            }

            if (state.showIsoSlider) {
                // The ISO slider uses the same two-entry range guard as the white balance slider.
                // It shares onValueChangeFinished with the shutter slider, so that callback serves
                // both controls.
                state.selectedControl?.valueRange?.takeIf { it.size >= 2 }?.let { range ->
                    isoSlider(
                        range[0].toFloat(),
                        range[1].toFloat(),
                        state.selectedControl?.realValue ?: 0f,
                        onValueChangeFinished,
                        state.selectedControl?.isModeAuto ?: false,
                        onIsoChange
                    )
                }

            }

            if (state.showZoomSlider) {
                // Zoom receives the whole range list, or an empty list when no control is
                // selected, with no size guard here. It also gets onZoomChange and the orientation
                // as they stand.
                zoomSlider(
                    modifier = Modifier,
                    valueRange = state.selectedControl?.valueRange ?: arrayListOf(),
                    value = state.selectedControl?.realValue ?: 0f,
                    onZoomChange = onZoomChange,
                    orientation = orientation
                )
            }

            if (state.showShutterSlider) {
                // The shutter slider is drawn only when the selected control has at least two
                // range entries. It uses the same min and max reading as the ISO slider.
                state.selectedControl?.valueRange?.takeIf { it.size >= 2 }?.let { range ->
                    shutterSlider(
                        range[0].toFloat(),
                        range[1].toFloat(),
                        state.selectedControl?.realValue ?: 0f,
                        state.selectedControl?.isModeAuto ?: false,
                        onShutterValueChange,
                        onValueChangeFinished
                    )
                }
            }

            if (state.showWbOptions || state.showEffectOptions || state.showSceneOptions) {
                // One row serves white balance, effect and scene options. The selected control's
                // id tells the row which kind it is, and becomes an empty string when no control
                // is selected.
                CameraOptionsRow(
                    items = state.selectedControl?.options ?: emptyList(),
                    selectedIndex = state.selectedOptionsIndex,
                    rotationDegrees = orientation,
                    onItemClick = onOptionClick,
                    optionType = state.selectedControl?.id.orEmpty()
                )
            }

            // The capture controls animate out while the mode view is shown. They come back once
            // showCameraMode is false.
            AnimatedVisibilityBox(!state.showCameraMode) {
                CaptureState(
                    state,
                    previewBitmap,
                    orientation,
                    onCaptureClick,
                    onActionClick,
                    onGalleryClick,
                    onControlClick,
                    onSwitchCameraClick,
                    onShowCameraModeDialog,
                    onExposureChange,
                    onPhotoWhileRecordingClick,
                    onVideoPauseClick,
                    onVideoStopClick,
                    onBottomConfigClick,
                    onShowConfigDetailsDialog,
                    onShowPremiumGate
                )
            }
        }

        // The mode dialog shows from isCameraModeDialogShowing. Dismissing it only sends false
        // back. Mode picks, mode settings and PRO requests go out through their own callbacks.
        CameraModeDialog(
            isCameraModeDialogShowing,
            state,
            orientation,
            { onShowCameraModeDialog(false) },
            onCameraModeClick,
            onCameraModeSettingsClick,
            onShowPremiumGate
        )

        // The settings dialog's fifth argument is an empty lambda. The offer text passed in is an
        // empty string, while whether offers are on comes from remote config.
        CameraSettingsDialog(
            isSettingsDialogShowing,
            state,
            orientation,
            { onShowSettingsDialog(false) },
            { },
            onRestoreClick,
            {
                // The settings dialog is closed before the discount offer opens, so the two are
                // never asked to show together.
                onShowSettingsDialog(false)
                onShowDiscountOffer(true)
            },
            { config, enabled ->
                // A tile turns its config on or off (a PRO one asks for the upgrade); the change
                // is saved and applied.
                if (config.isPremium) onShowPremiumGate(true, config.title)
                else onSettingsClick(config.copy(enabled = enabled))
            },
            remoteConfigState.enableOffers,
            "",
            onFullSettingsClick,
            showPremiumWalk,
            onPremiumWalkDismiss
        )

        // The details of the bottom-left config picked, or of the top config long-pressed (expanded).
        val detailsConfig = state.getBottomLeftConfig()
            ?: (if (state.cameraMode == CameraMode.PHOTO) state.photoSettings else state.videoSettings).topConfigs.find { it.expanded }
        // The dialog is visible exactly when detailsConfig is non-null. A bottom-left config wins
        // over an expanded top config when both exist.
        ConfigDetailsDialog(
            detailsConfig != null,
            orientation,
            detailsConfig,
            { onShowConfigDetailsDialog("") },
            onShowPremiumGate,
            { config, option ->
                // The picked option is saved and applied (a top config's as the top row saves it),
                // and the details close. A PRO grid option, which ConfigOptionClickAction lets
                // through for a premium-grid flow the tree lacks, asks for the upgrade as the top
                // row's PRO options do.
                val picked = config.copy(selected = false, expanded = false, options = ArrayList(config.options.map { it.copy(selected = it.value == option.value) }), activeOption = option)
                // A PRO option only opens the gate. Otherwise an expanded top config saves through
                // onCameraModeSettingsClick, like the top row does, and a bottom-left config saves
                // through onSettingsClick. In each case picked has only the matching option
                // selected and is neither selected nor expanded.
                if (option.isPremium) onShowPremiumGate(true, option.label)
                else if (config.expanded) onCameraModeSettingsClick(picked) else onSettingsClick(picked)
                // This call runs in every branch, the PRO one included.
                onShowConfigDetailsDialog("")
            }
        )

        // The general gate shows from isPremiumGateShowing and is closed through
        // onShowPremiumGate(false, null). The offer button's text falls back to an empty string
        // when no offer is selected.
        PremiumGateSheet(
            isPremiumGateShowing,
            stringResource(id = R.string.featureDescription),
            {
                // On purchase, the purchase is requested first and the gate is closed after it.
                onPurchaseClick("")
                onShowPremiumGate(false, null)
            },
            { onShowPremiumGate(false, null) },
            {
                // The discount offer is opened before this gate closes.
                onShowDiscountOffer(true)
                onShowPremiumGate(false, null)
            },
            remoteConfigState.enableOffers,
            remoteConfigState.selectedOffer?.offerCtaText ?: ""
        )
        // The low-end gate has its own flag and its own close callback, but the same description,
        // offer flag and button text as the general gate.
        PremiumGateSheet(
            isPremiumGateLowEnd,
            stringResource(id = R.string.featureDescription),
            {
                // Here the gate closes first and the purchase is requested after it, the reverse
                // of the general gate.
                onShowLowEndPremiumGate(false)
                onPurchaseClick("")
            },
            { onShowLowEndPremiumGate(false) },
            {
                // The low-end gate closes before the discount offer opens.
                onShowLowEndPremiumGate(false)
                onShowDiscountOffer(true)
            },
            remoteConfigState.enableOffers,
            remoteConfigState.selectedOffer?.offerCtaText ?: ""
        )

        // The offer dialog needs both the visibility flag and a selected offer. If selectedOffer
        // is null, the flag alone draws nothing.
        if (isDiscountOfferDialogVisible && remoteConfigState.selectedOffer != null) {
            // The dialog gets the selected offer and the product list from billing. Its dismiss
            // only sends false to onShowDiscountOffer.
            DiscountOfferDialog(
                remoteConfigState.selectedOffer,
                billingState.products,
                // The claim closes the offer and buys selectedOffer of the state of this composition
                // (the product id the dialog hands on is ignored).
                OfferClaimLambda(1, onShowDiscountOffer, onPurchaseClick, remoteConfigState) as (String) -> Unit,
                { onShowDiscountOffer(false) }
            )
        }
    }
}

/**
 * The capture controls under the preview (BottomControls): the shutter, the photo/video switch,
 * the mode icon (opens the mode dialog), the bottom-left configs (each opens its details), the flip
 * icon, the gallery thumbnail, the manual control bar, the video options, battery and memory.
 */
@Composable
fun CaptureState(
    state: CameraUiState,
    previewBitmap: Bitmap?,
    orientation: Int,
    onCaptureClick: () -> Unit,
    onActionClick: (CameraConfig) -> Unit,
    onGalleryClick: () -> Unit,
    onControlClick: (CameraControlUi) -> Unit,
    onSwitchCameraClick: () -> Unit,
    onShowCameraModeDialog: (Boolean) -> Unit,
    onExposureChange: (String, Float) -> Unit,
    onPhotoWhileRecordingClick: () -> Unit,
    onVideoPauseClick: () -> Unit,
    onVideoStopClick: () -> Unit,
    onBottomConfigClick: (ConfigOption) -> Unit,
    onShowConfigDetailsDialog: (String) -> Unit,
    onShowPremiumGate: (Boolean, String?) -> Unit,
) {
    // The tree's content lambda of this box (CameraScreenLayout) draws BottomControls; the mode
    // icon opens the mode dialog through it.
    CameraScreenLayout(
        state,
        previewBitmap,
        orientation,
        onCaptureClick,
        // The photo/video switch; its action reads the mode from the camera, not from the config.
        { _: Any? -> onActionClick(state.getCameraModeIcon ?: CameraConfig()) },
        onSwitchCameraClick,
        { id: Any? -> state.getControlUi(id as String)?.let(onControlClick) },
        onGalleryClick,
        onShowCameraModeDialog,
        // The EV slider's text and steps go to the camera (ControlValueUpdater).
        onExposureChange,
        onPhotoWhileRecordingClick,
        onVideoPauseClick,
        onVideoStopClick,
        { value: Any? -> state.getVideoMode?.options?.find { it.value == value }?.let(onBottomConfigClick) },
        { config: Any? -> onShowConfigDetailsDialog((config as CameraConfig).key) },
        { _: Any?, _: Any? -> }
    ).invoke(currentComposer, 0)
}
