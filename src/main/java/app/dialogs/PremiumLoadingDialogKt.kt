/*
 * Shows a dialog for the premium purchase check that the user cannot dismiss, and picks its body
 * from the current state. Every branch goes through PremiumDialogContainer, which hands its
 * content to DialogContentLambda in mode 0 for the card and column. Loading and Success use
 * prebuilt content objects, Error builds its own body from the state's message, and any other
 * state shows nothing.
 */
package app.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.bridge.ComposeContent
import app.compose.singletons.ComposableLambdas
import com.renvivo.camera.manual.compose.features.main.camera.CameraTaskLambda
import kotlinx.coroutines.CoroutineScope
import com.renvivo.camera.manual.compose.models.PremiumCheckUiState

@Composable
fun PremiumDialogContainer(content: @Composable ColumnScope.() -> Unit) {
    // An empty dismiss handler means back presses and outside taps leave the dialog open, so it
    // closes only when the caller stops composing it.
    Dialog(
        onDismissRequest = {},
        content = { DialogContentLambda(content, 0)() }
    )
}

@Composable
fun PremiumLoadingDialog(
    state: PremiumCheckUiState,
    onDismiss: (() -> Unit)?
) {
    when (state) {
        is PremiumCheckUiState.Loading -> {
            PremiumDialogContainer(ComposableLambdas.PremiumLoading.LOADING_CONTENT)
        }
        is PremiumCheckUiState.Success -> {
            // The cast lets the content object built from this state stand in as the column lambda
            // that the container expects.
            PremiumDialogContainer(ComposeContent(state, 1) as @Composable ColumnScope.() -> Unit)
            // Keyed on Unit, so this starts once when Success is first composed and is cancelled
            // when the state leaves Success. It closes the dialog after a fixed 2000 ms pause.
            LaunchedEffect(Unit, CameraTaskLambda(onDismiss ?: {}, 4) as suspend CoroutineScope.() -> Unit)
        }
        is PremiumCheckUiState.Error -> {
            PremiumDialogContainer {
                Text(text = "⚠", color = Color(0xFFFFB4A4), fontSize = 30.sp)
                Spacer(modifier = Modifier.height(12.dp))
                Text(text = "Unable to verify purchase", color = Color(0xFFF5EFEA), fontSize = 14.sp)
                Spacer(modifier = Modifier.height(6.dp))
                Text(text = state.message, color = Color(0xFF9C9489), fontSize = 11.sp, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(16.dp))
                // If onDismiss is null, the Close button does nothing and the Error dialog stays
                // on screen.
                TextButton(onClick = { onDismiss?.invoke() }, content = ComposableLambdas.PremiumLoading.CLOSE_LABEL)
            }
        }
        else -> {}
    }
}
