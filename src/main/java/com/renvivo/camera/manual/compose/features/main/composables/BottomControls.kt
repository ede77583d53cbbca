/*
 * Builds the camera screen's bottom control area in Jetpack Compose from a single CameraUiState.
 * BottomControls decides what to show from the state's flags: an animated options panel for video
 * sub-modes, the control chip bar when nothing is recording, and then either the panorama controls
 * or NormalControls. NormalControls places ActionRow and the shutter button in one box, with the
 * storage indicator, an optional EV slider and the battery indicator in a row below them. The
 * device rotation arrives as an integer and is animated with animateFloatAsState, so icons turn
 * smoothly. Every user action leaves through the callback parameters; apart from animation state,
 * nothing here holds state of its own.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.PauseCircle
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.ItemKeyLambda
import app.compose.singletons.DispatchLambda
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import camera.CameraMode
import com.renvivo.camera.manual.compose.features.main.models.BatteryState
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.ImageVector
import modifiers.noRippleClickable

/**
 * Default edge length for the config icons and the photo/video toggle; other icons here use their
 * own fixed sizes.
 */
val iconSize = 24.dp

/** Kotlin form of the Java-compiled [CameraModeIconKt.CameraModeIcon] (a vector icon, a named drawable, or both). */
@Composable
fun CameraModeIcon(modifier: Modifier, imageVector: ImageVector? = null, iconName: String = "", onClick: () -> Unit) =
    CameraModeIconKt.CameraModeIcon(modifier, imageVector, iconName, onClick, 0xFFFFFFFFL, currentComposer, 0, 0)

/** The bottom-left config icons, then the flip-camera icon as the last item. */
fun LazyListScope.controlButtons(state: CameraUiState, onItemClick: (CameraConfig) -> Unit, rotation: Float, onSubItemClick: () -> Unit) {
    // Read once so that the item count, key and content below all index the same list during this
    // pass.
    val bottomLeftConfigs = state.bottomLeftConfigs
    // The item count is the list size, so index always lies in 0 until size when the list is read
    // inside the item.
    items(bottomLeftConfigs.size, DispatchLambda(2, ItemKeyLambda(28), bottomLeftConfigs) as (Int) -> Any, IndexedListAccessor(bottomLeftConfigs, 0)) { index ->
        val config = bottomLeftConfigs[index]
        // Rotation comes before size so the icon turns in place inside its box; a null iconName
        // becomes an empty string, and the config title serves as the accessibility label.
        CameraModeIcon(Modifier.rotate(rotation).size(iconSize).semantics { contentDescription = config.title }, iconName = config.iconName.orEmpty(), onClick = { onItemClick(config) })
    }
    // Added after the config items, so the flip item is always the last entry in the row;
    // rememberUpdatedState hands it a State that holds the latest rotation.
    item { FlipCameraItem(onSubItemClick, androidx.compose.runtime.rememberUpdatedState(rotation))() }
}

/** The control chips of [ControlBar]: every control but EV. */
fun LazyListScope.controlBarItems(controls: List<CameraControlUi>, selectedControlId: String?, currentRotation: Int, onControlSelect: (String) -> Unit) =
    LazyRowLambda(controls, selectedControlId.orEmpty(), currentRotation) { onControlSelect(it as String) }.invoke(this)

/**
 * Lays out one of two rows depending on recording. While recording, it shows an optional photo
 * button and a pause/resume button at the right end. Otherwise, it shows the config icon row, the
 * photo/video toggle, the optional mode icon and the gallery thumbnail.
 */
@Composable
fun ActionRow(
    modifier: Modifier,
    state: CameraUiState,
    bitmap: Bitmap?,
    onGalleryClick: () -> Unit,
    onItemClick: () -> Unit,
    onModeSelect: (CameraMode) -> Unit,
    onModeIconClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onPauseClick: () -> Unit,
    onConfigSelect: (CameraConfig) -> Unit,
    currentRotation: Int
) {

    // Animates numerically between angles, so a change from 270 to 0 turns back through 180 rather
    // than forward to 360.
    val rotation by animateFloatAsState(currentRotation.toFloat(), label = "icon_rotation")
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Recording layout: the config row, mode controls and gallery are left out entirely.
        if (state.isVideoRecording) {

            // The take-photo button appears only when photos can be taken while video records.
            if (state.supportsPhotoVideoRecording){
                CameraModeIcon(
                    modifier = Modifier
                        .rotate(rotation)
                        .size(42.dp)
                        .semantics { contentDescription = "Take photo" },
                    imageVector = Icons.Outlined.PhotoCamera,
                    onClick = onPhotoClick)
            }

            // The weighted spacer takes all free width and pushes the pause button to the row's
            // right end.
            Spacer(Modifier.weight(1f))

            // The icon and label both follow the paused flag: when paused it shows play with the
            // label "Resume", otherwise pause with "Pause".
            CameraModeIcon(
                modifier = Modifier
                    .rotate(rotation)
                    .size(42.dp)
                    .semantics { contentDescription = if (state.isVideoRecordingPaused) "Resume" else "Pause" },
                imageVector = if (state.isVideoRecordingPaused) Icons.Outlined.PlayCircle else Icons.Outlined.PauseCircle,
                onClick = onPauseClick)

        } else {

            // wrapContentWidth keeps the lazy row as wide as its items, so the spacer after it
            // still gets the remaining width.
            LazyRow(
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                controlButtons(
                    state = state,
                    onItemClick = onConfigSelect,
                    rotation = rotation,
                    onSubItemClick = onItemClick
                )
            }

            // Pushes the toggle, mode icon and thumbnail to the right end, leaving the middle free
            // for the shutter drawn over this row.
            Spacer(Modifier.weight(1f))

            // Shows the mode the user would switch to: in VIDEO it shows the camera icon labelled
            // "Photo". The click passes the current mode, and the receiver decides the switch.
            CameraModeIcon(
                modifier = Modifier
                    .rotate(rotation)
                    .size(iconSize)
                    .semantics { contentDescription = if (state.cameraMode == CameraMode.VIDEO) "Photo" else "Video" },
                imageVector = if (state.cameraMode == CameraMode.VIDEO) Icons.Filled.CameraAlt else Icons.Filled.Videocam,
                onClick = { onModeSelect(state.cameraMode) }
            )

            // A null mode icon renders nothing. A non-empty iconName wins over text, and if both
            // are empty, neither branch shows anything.
            state.getCameraModeIcon?.run {
                when {
                    !TextUtils.isEmpty(this.iconName) -> {
                        // Named by the mode's title (the mode factory names each mode there).
                        CameraModeIcon(
                            modifier = Modifier
                                .rotate(rotation)
                                .size(32.dp)
                                .semantics { contentDescription = title },
                            iconName = iconName ?: "",
                            onClick = onModeIconClick
                        )
                    }

                    // This branch is reached only with non-null, non-blank text, which is why the
                    // !! below holds.
                    !this.text.isNullOrBlank() -> {
                        Text(
                            text = this.text!!,
                            modifier = Modifier
                                .rotate(rotation)
                                .noRippleClickable {
                                    onModeIconClick()
                                },
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }

            // The bitmap is passed through as given, including null.
            GalleryThumbnail(
                modifier = Modifier
                    .rotate(rotation)
                    .size(32.dp),
                bitmap = bitmap,
                onClick = onGalleryClick
            )
        }
    }
}

/**
 * Shows the battery level as coloured percentage text, which blinks when the level is critical.
 */
@Composable
fun BatteryIndicator(
    modifier: Modifier,
    textSize: Int = 10,
    state: BatteryState?
) {
    // Nothing is shown while the battery level is unknown.
    if (state == null || state.level < 0) return

    // Checks run in order, so critical wins over low and low wins over charging: a critical
    // battery that is charging still gets the critical colour.
    val color = when {
        state.isCritical -> Color(0xFFF44336)
        state.isLow -> Color(0xFFFFA000)
        state.isCharging -> Color(0xFF4CAF50)
        else -> Color(0xFFFFFFFF)
    }
    val critical = state.isCritical
    // The transition is remembered on every call; only the animated value below depends on the
    // critical flag.
    val transition = rememberInfiniteTransition(label = "memory_blink")
    // Both branches yield a State<Float>, so the alpha is read the same way whichever one is
    // taken.
    val alpha: State<Float> = if (critical) {
        // Fades from 1 to 0.2 over 800 ms and back, so one full blink takes 1.6 s.
        transition.animateFloat(
            initialValue = 1f,
            targetValue = 0.2f,
            animationSpec = infiniteRepeatable(
                animation = tween(800, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "memory_alpha"
        )
    } else {
        // Constant full opacity when the level is not critical.
        remember { mutableFloatStateOf(1f) }
    }

    // For example, a level of 57 renders as "57%".
    IndicatorText(
        modifier.alpha(alpha.value),
        "${state.level}%",
        color
    )
}

/**
 * One full-width lazy row of control chips with padding around it; SpaceBetween spreads the chips
 * across the width when they fit.
 */
@Composable
fun ControlBar(
    controls: List<CameraControlUi>,
    selectedControlId: String?,
    onControlSelect: (String) -> Unit,
    currentRotation: Int
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        controlBarItems(
            controls = controls,
            selectedControlId = selectedControlId,
            currentRotation = currentRotation,
            onControlSelect = onControlSelect
        )
    }
}

/**
 * Shows free storage in gigabytes, coloured by threshold, and blinks when space is critical and
 * blinking is enabled.
 */
@Composable
fun MemoryIndicator(
    modifier: Modifier,
    textSize: Int = 10,
    freeGb: Float,
    blinkEnabled: Boolean
) {
    // A negative value means the free space is unknown.
    if (freeGb < 0f) return

    // The thresholds overlap: 0.8 GB sets both flags and 2.5 GB sets only isLow, and the colour
    // check below gives critical priority.
    val isCritical = freeGb <= 1f
    val isLow = freeGb <= 3f
    // Below half a gigabyte each fade half takes 400 ms instead of 800 ms, so the blink runs twice
    // as fast.
    val blinkDuration = if (freeGb <= 0.5f) 400 else 800
    // NormalControls passes the recording flag here, so blinking happens only while video records.
    val shouldBlink = isCritical && blinkEnabled

    val transition = rememberInfiniteTransition(label = "memory_blink")
    // The faster speed applies only when shouldBlink is true, because otherwise the constant state
    // is used.
    val alpha: State<Float> = if (shouldBlink) {
        transition.animateFloat(
            initialValue = 1f,
            targetValue = 0.15f,
            animationSpec = infiniteRepeatable(
                animation = tween(blinkDuration, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "blink_alpha"
        )
    } else {
        remember { mutableFloatStateOf(1f) }
    }

    val color = when {
        isCritical -> Color(0xFFFF3B30)
        isLow -> Color(0xFFFF9F0A)
        else -> Color(0xFF64D2FF)
    }

    // Fewer free gigabytes get more decimals: 12.34 renders as "12GB", 2.34 as "2.3GB" and 0.456
    // as "0.46GB". String.format uses the default locale, so the decimal separator can be a comma.
    val text = when {
        freeGb >= 10f -> String.format("%.0f", freeGb)
        freeGb >= 1f -> String.format("%.1f", freeGb)
        else -> String.format("%.2f", freeGb)
    } + "GB"

    IndicatorText(
        modifier.alpha(alpha.value),
        text,
        color
    )
}

/**
 * Stacks the action row and the shutter in the top box, and the indicators and optional EV slider
 * in the box below.
 */
@Composable
fun NormalControls(
    state: CameraUiState,
    bitmap: Bitmap?,
    onModeSelect: (CameraMode) -> Unit,
    onExposureChange: (String, Float) -> Unit,
    onShutterClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onPauseClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onItemClick: () -> Unit,
    onModeIconClick: () -> Unit,
    onConfigSelect: (CameraConfig) -> Unit,
    currentRotation: Int
) {

    // Gives the indicators their own animated rotation; ActionRow animates its own rotation from
    // the same integer.
    val rotation by animateFloatAsState(currentRotation.toFloat(), label = "icon_rotation")


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // ActionRow and the shutter share one box. The shutter is drawn second, so it sits on top
        // at the centre, where the row's spacers leave a gap.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

            ActionRow(
                modifier = Modifier.align(Alignment.Center),
                state = state,
                bitmap = bitmap,
                onGalleryClick = onGalleryClick,
                onItemClick = onItemClick,
                onModeSelect = onModeSelect,
                onModeIconClick = onModeIconClick,
                onPhotoClick = onPhotoClick,
                onPauseClick = onPauseClick,
                onConfigSelect = onConfigSelect,
                currentRotation = currentRotation
            )

            // The shutter receives the mode and recording flag so it can reflect them; taps go
            // straight to onShutterClick.
            ShutterButton(
                modifier = Modifier.align(Alignment.Center),
                isRecording = state.isVideoRecording,
                mode = state.cameraMode,
                onClick = onShutterClick
            )
        }

        // The memory indicator sits at the start, the EV slider in the centre and the battery
        // indicator at the end of this box.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

            MemoryIndicator(
                modifier = Modifier
                    .rotate(rotation)
                    .align(Alignment.CenterStart),
                freeGb = state.freeMemory,
                blinkEnabled = state.isVideoRecording
            )

            // The slider appears only when the flag is set and an "EV" control exists; a null
            // lookup shows nothing.
            if (state.showEvSlider) {
                (state.getControlUi("EV"))?.let {
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(256.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Only the first two entries of valueRange are read, as min and max. toInt
                        // truncates toward zero, so -2.5 becomes -2, and realValue is truncated
                        // the same way.
                        ExposureSlider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 16.dp),
                            minValue = it.valueRange[0].toInt(),
                            maxValue = it.valueRange[1].toInt(),
                            value = it.realValue.toInt(),
                            onValueChange = ValueChangeCallback(onExposureChange, 0)
                        )
                    }
                }
            }

            BatteryIndicator(
                modifier = Modifier
                    .rotate(rotation)
                    .align(Alignment.CenterEnd),
                state = state.batteryState
            )
        }
    }
}

/**
 * Shows only the shutter and a cancel icon, used instead of the normal controls while a panorama
 * records.
 */
@Composable
fun PanoramaControls(
    isVideoRecording: Boolean,
    cameraMode: CameraMode,
    onShutterClick: () -> Unit,
    onCancelClick: () -> Unit
) {

    // The wide horizontal padding keeps the cancel icon, aligned to the end, inset from the screen
    // edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 56.dp, vertical = 32.dp),
        contentAlignment = Alignment.TopStart
    ) {

        ShutterButton(
            modifier = Modifier.align(Alignment.Center),
            isRecording = isVideoRecording,
            mode = cameraMode,
            onClick = onShutterClick
        )

        // The cancel icon has no rotation, unlike the icons in the normal controls.
        CameraModeIcon(
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.CenterEnd),
            imageVector = Icons.Outlined.Cancel,
            onClick = onCancelClick)
    }
}

/**
 * Top-level entry point that chooses between the options panel, the chip bar, and the panorama or
 * normal controls from the state, forwarding each callback to the child that uses it.
 */
@Composable
fun BottomControls(
    modifier: Modifier,
    state: CameraUiState,
    bitmap: Bitmap?,
    currentRotation: Int,
    onShutterClick: () -> Unit,
    onModeSelect: (CameraMode) -> Unit,
    onItemClick: () -> Unit,
    onControlSelect: (String) -> Unit,
    onGalleryClick: () -> Unit,
    onModeIconClick: () -> Unit,
    onExposureChange: (String, Float) -> Unit,
    onPhotoClick: () -> Unit,
    onPauseClick: () -> Unit,
    onCancelPanorama: () -> Unit,
    onBottomContentClick: (String) -> Unit,
    onConfigSelect: (CameraConfig) -> Unit,
    onBottomContentChange: (String, Any?) -> Unit
)
{

    // The options panel shows only when neither a video nor a panorama is recording, the mode is
    // VIDEO, and the video mode entry is selected and has options. A null video mode fails the `==
    // true` check, so the panel stays hidden.
    val showBottomOptions =
        !state.isVideoRecording &&
                !state.isPanoramaRecording &&
                state.getVideoMode?.selected == true &&
                state.cameraMode == CameraMode.VIDEO &&
                !state.getVideoMode?.options.isNullOrEmpty()

    // While video records, every gradient stop is transparent so the preview stays visible;
    // otherwise the background darkens from clear to solid black toward the bottom.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(
                Color.Transparent,
                if (state.isVideoRecording) Color.Transparent else Color.Black.copy(0.5f),
                if (state.isVideoRecording) Color.Transparent else Color.Black.copy(0.9f),
                if (state.isVideoRecording) Color.Transparent else Color.Black.copy(1f)
            )))
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The lambdas return the panel's own full height, so it slides in from, and out to, just
        // below its final position.
        AnimatedVisibility(
            visible = showBottomOptions,
            enter = fadeIn() + slideInVertically { it },
            exit = fadeOut() + slideOutVertically { it }
        ) {
            // Option clicks are cast to ConfigOption and only the option's value is forwarded; any
            // other type would throw a ClassCastException.
            with(BottomControlsContent(
                currentRotation,
                state,
                { onBottomContentClick((it as ConfigOption).value) },
                onBottomContentChange
            )) { Invoke() }
        }

        // The chip bar is hidden during any recording, video or panorama.
        if (!state.isVideoRecording && !state.isPanoramaRecording) {

            ControlBar(
                controls = state.controls,
                selectedControlId = state.selectedControlId,
                onControlSelect = onControlSelect,
                currentRotation = currentRotation
            )
        }

        // Panorama recording replaces the whole normal control set, including the indicators and
        // the EV slider.
        if (state.isPanoramaRecording) {

            PanoramaControls(
                isVideoRecording = state.isVideoRecording,
                cameraMode = state.cameraMode,
                onShutterClick = onShutterClick,
                onCancelClick = onCancelPanorama
            )

        } else {
            NormalControls(
                state = state,
                bitmap = bitmap,
                onModeSelect = onModeSelect,
                onExposureChange = onExposureChange,
                onShutterClick = onShutterClick,
                onPhotoClick = onPhotoClick,
                onPauseClick = onPauseClick,
                onGalleryClick = onGalleryClick,
                onItemClick = onItemClick,
                onModeIconClick = onModeIconClick,
                onConfigSelect = onConfigSelect,
                currentRotation = currentRotation
            )
        }
    }
}
