/*
 * Hands MainActivity's screen states to the camera screen's content and registers that content
 * under a navigation route. The states go through unchanged to CameraScreenContent. Only the two
 * MutableState flags can be written back from the screen; all the other states are read-only State
 * views.
 */
package app.camera.bridge

import android.graphics.Bitmap
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.domain.model.RemoteConfigUiState
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import com.renvivo.camera.manual.compose.models.BillingUiState

/** MainActivity's navigation graph: the one route, "camera", the camera screen in a Scaffold. */
class CameraListBuilder(
    val activity: MainActivity,
    val hostActivity: MainActivity,
    val cameraState: State<CameraUiState>,
    val remoteConfigState: State<RemoteConfigUiState>,
    val billingState: State<BillingUiState>,
    val intState: State<Int>,
    val settingsState: State<SettingsUiState>,
    val cameraFlagsState: State<Triple<Boolean, Boolean, Boolean>>,
    val previewBitmapState: State<Bitmap?>,
    val showPremiumDialogState: MutableState<Boolean>,
    val showDiscountOfferState: MutableState<Boolean>,
) : (NavGraphBuilder) -> Unit {
    /**
     * The content object is built once, each time the graph is built. Every composition of the
     * "camera" route then reuses that same instance.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // The arguments must keep this order, because they are passed by position. The cast below
        // needs the result to be a composable taking PaddingValues.
        val content = CameraScreenContent(
            activity, hostActivity, cameraState, remoteConfigState, billingState, intState, settingsState,
            cameraFlagsState, previewBitmapState, showPremiumDialogState, showDiscountOfferState
        )
        // The screen is drawn over the camera, so the Scaffold has no background of its own.
        @Suppress("UNCHECKED_CAST")
        builder.composable("camera") { Scaffold(containerColor = Color.Transparent, content = content as @Composable (PaddingValues) -> Unit) }
    }
}
