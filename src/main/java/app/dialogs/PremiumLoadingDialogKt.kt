package app.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.Dialog
import app.camera.bridge.ComposeContent
import app.compose.slots.ComposeSlotLambda
import com.renvivo.camera.manual.compose.features.main.camera.CameraTaskLambda
import com.renvivo.camera.manual.compose.models.PremiumCheckUiState

@Composable
fun PremiumDialogContainer(content: @Composable ColumnScope.() -> Unit) {
    // Back presses and outside taps do nothing; the dialog closes only when the caller stops
    // composing it.
    Dialog(
        onDismissRequest = {},
        content = { DialogContentLambda(content, 0)() }
    )
}

@Composable
fun premiumLoadingDialog(
    uiState: PremiumCheckUiState,
    onDismiss: (() -> Unit)?
) {
    // Any other state shows no dialog.
    when (uiState) {
        is PremiumCheckUiState.Loading -> {
            PremiumDialogContainer(MenuClickHandler.loadingContent)
        }
        is PremiumCheckUiState.Success -> {
            PremiumDialogContainer(content = ComposeContent(
                uiState,
                1
            )
            )
            // Keyed on Unit, so this starts once when Success is first composed and is cancelled
            // when the state leaves Success.
            LaunchedEffect(Unit, CameraTaskLambda(onDismiss, null, 4))
        }
        is PremiumCheckUiState.Error -> {
            PremiumDialogContainer(ComposeSlotLambda(
                1,
                uiState,
                onDismiss
            )
            )
        }
        else -> {}
    }
}
