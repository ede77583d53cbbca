package com.renvivo.camera.manual.compose.features.main.camera

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.data.model.RemoteOffer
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
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.models.BillingUiState
import focus.focusSlider
import iso.isoSlider
import app.dialogs.DiscountOfferDialog
import app.dialogs.PremiumGateSheet

/**
 * Stateless screen: it only reads the given state and flags, and every change goes back out
 * through the callbacks, so each dialog and sheet opens or closes only when its caller flips the
 * matching flag.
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
    onOptionClick: (Int) -> Unit,
    onControlClick: (CameraControlUi) -> Unit,
    onValueChangeFinished: (Float) -> Unit,
    onZoomChange: (Float, Int, Boolean) -> Unit,
    onIsoChange: (Float) -> Unit,
    onShutterValueChange: (Float) -> Unit,
    onFocusValueChangeFinished: (Float) -> Unit,
    onPictureCapture: (ByteArray, Int) -> Unit,
    onWhiteBalanceValueChanged: (Float, Boolean) -> Unit,
    onFocusValueChange: (Float) -> Unit,
    onActionClick: (CameraConfig) -> Unit,
    onCaptureClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onFullSettingsClick: () -> Unit,
    onRestoreClick: () -> Unit,
    onSwitchCameraClick: () -> Unit,
    onTopConfigClick: (CameraConfig) -> Unit,
    onTopConfigLongPress: (CameraConfig, ConfigViewType) -> Unit,
    onCameraModeClick: (CameraConfig) -> Unit,
    onCameraModeSettingsClick: (CameraConfig) -> Unit,
    onVideoRecordClick: () -> Unit,
    onVideoPauseClick: () -> Unit,
    onVideoStopClick: () -> Unit,
    onBottomConfigClick: (CameraConfig) -> Unit,
    onShowConfigDetailsDialog: (Boolean) -> Unit,
    onPurchaseClick: (RemoteOffer?) -> Unit,
    onShowPremiumGate: (Boolean, String?) -> Unit,
    onShowDiscountOffer: (Boolean) -> Unit,
    onShowLowEndPremiumGate: (Boolean) -> Unit,
    onConfigLongPress: (CameraConfig, ConfigViewType) -> Unit,
    showPremiumWalk: Boolean,
    onPremiumWalkDismiss: () -> Unit,
) {
    // The transparent background leaves whatever is drawn beneath this screen visible; the dialogs
    // and sheets below are later children of this Box, so they draw over the column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Top controls are hidden while a video is recording, even when showTopControls is
            // set.
            if (state.showTopControls && !state.isVideoRecording) {
                TopControls(
                    state,
                    { onShowSettingsDialog(true) },
                    onTopConfigClick,
                    onShowPremiumGate,
                    onTopConfigLongPress,
                    orientation
                )
            }

            // This empty weighted Box takes all height left over, which pushes the sliders, option
            // row and capture controls to the bottom edge. Without it they would stack right under
            // the top controls.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {}

            if (state.showWhiteBalanceSlider) {
                // The range comes from getControlOption but the current value from
                // selectedControl. With fewer than two range entries the slider is skipped instead
                // of failing on range[1].
                state.getControlOption?.valueRange?.takeIf { it.size >= 2 }?.let { range ->
                    WhiteBalanceSlider(
                        range[0].toFloat(),
                        range[1].toFloat(),
                        state.selectedControl?.realValue ?: 0f,
                        { value, isFinished -> onWhiteBalanceValueChanged(value, isFinished) },
                        null
                    )
                }
            }

            // Unlike the other sliders, focus is driven by progress, not realValue, and needs no
            // range, so it is always drawn when its flag is set.
            if (state.showManualFocusSlider) {
                focusSlider(
                    value = state.selectedControl?.progress ?: 0f,
                    isAutoMode = state.selectedControl?.isModeAuto ?: false,
                    onFocusValueChange = onFocusValueChange,
                    onFocusValueChangeFinished = onFocusValueChangeFinished
                )
            }

            if (state.showIsoSlider) {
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

            // Zoom gets the whole range list, an empty list when no control is selected, and is
            // still drawn; it does not get the two-entry check used by the other sliders.
            if (state.showZoomSlider) {
                zoomSlider(
                    modifier = Modifier,
                    valueRange = state.selectedControl?.valueRange ?: arrayListOf(),
                    value = state.selectedControl?.realValue ?: 0f,
                    onZoomChange = onZoomChange,
                    orientation = orientation
                )
            }

            if (state.showShutterSlider) {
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

            // One row serves white balance, effect and scene options; the category is the control
            // id, or an empty string when nothing is selected.
            if (state.showWbOptions || state.showEffectOptions || state.showSceneOptions) {
                CameraOptionsRow(
                    category = state.selectedControl?.id.orEmpty(),
                    options = state.selectedControl?.options ?: emptyList(),
                    selectedIndex = state.selectedOptionsIndex,
                    orientation = orientation,
                    onOptionClick = onOptionClick
                )
            }

            // Capture controls are hidden while the camera mode view is shown.
            AnimatedVisibilityBox(!state.showCameraMode, null, null, null) {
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
                    onPictureCapture,
                    onVideoRecordClick,
                    onVideoPauseClick,
                    onVideoStopClick,
                    onBottomConfigClick,
                    onShowConfigDetailsDialog,
                    onShowPremiumGate
                )
            }
        }

        CameraModeDialog(
            isCameraModeDialogShowing,
            state,
            orientation,
            { onShowCameraModeDialog(false) },
            onCameraModeClick,
            onCameraModeSettingsClick,
            onShowPremiumGate
        )

        CameraSettingsDialog(
            isSettingsDialogShowing,
            state,
            orientation,
            { onShowSettingsDialog(false) },
            onSettingsClick,
            onFullSettingsClick,
            onRestoreClick,
            onShowPremiumGate,
            remoteConfigState.enableOffers,
            null,
            {
                // Settings closes before the offer opens, so the two are never requested at once.
                onShowSettingsDialog(false)
                onShowDiscountOffer(true)
            },
            showPremiumWalk,
            onPremiumWalkDismiss
        )

        ConfigDetailsDialog(
            state.showConfigDetailsDialog,
            orientation,
            state.bottomLeftConfig,
            { onShowConfigDetailsDialog(false) },
            onShowPremiumGate,
            onConfigLongPress
        )

        PremiumGateSheet(
            isPremiumGateShowing,
            stringResource(id = R.string.featureDescription),
            {
                // A null offer means a purchase without a discount offer; the gate closes after
                // the purchase is started.
                onPurchaseClick(null)
                onShowPremiumGate(false, null)
            },
            { onShowPremiumGate(false, null) },
            {
                onShowDiscountOffer(true)
                onShowPremiumGate(false, null)
            },
            remoteConfigState.enableOffers,
            remoteConfigState.selectedOffer?.offerCtaText ?: ""
        )
        // This second sheet for low-end devices has the same actions as the one above, but it
        // closes through its own callback and closes before acting instead of after.
        PremiumGateSheet(
            isPremiumGateLowEnd,
            stringResource(id = R.string.featureDescription),
            {
                onShowLowEndPremiumGate(false)
                onPurchaseClick(null)
            },
            { onShowLowEndPremiumGate(false) },
            {
                onShowLowEndPremiumGate(false)
                onShowDiscountOffer(true)
            },
            remoteConfigState.enableOffers,
            remoteConfigState.selectedOffer?.offerCtaText ?: ""
        )

        // The dialog needs both the flag and an offer; with the flag set but no offer, nothing is
        // shown and the flag stays set.
        if (isDiscountOfferDialogVisible && remoteConfigState.selectedOffer != null) {
            DiscountOfferDialog(
                remoteConfigState.selectedOffer,
                billingState.products,
                { _ ->
                    onShowDiscountOffer(false)
                    // The lambda's own argument is ignored; the purchase uses selectedOffer from
                    // the state of this composition.
                    onPurchaseClick(remoteConfigState.selectedOffer)
                },
                { onShowDiscountOffer(false) }
            )
        }
    }
}
