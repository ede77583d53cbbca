/*
 * Shows a Material 3 alert dialog asking for a permission, with a fixed heading and the caller's
 * resource (passed as titleResId) as body text. Confirming calls onConfirm and then onDismiss, so
 * the dialog's dismissal handling also runs after confirmation. A back press or outside tap calls
 * onDismiss alone.
 */
package app.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.callbacks.VoidAction
import app.compose.singletons.MultiLambdaAdapter
import theme.Dimens
import com.renvivo.camera.manual.R

@Composable
fun PermissionDialog(
    titleResId: Int,
    onConfirm: VoidAction,
    onDismiss: VoidAction,
) {
    // An 18-percent white used only for the one-dp outline drawn around the dialog.
    val transparentWhite20 = Color.White.copy(alpha = 0.18f)
    // The border and the dialog shape both use Dimens.cornerSmall; changing only one makes the
    // outline stop following the rounded edge.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = {
                onConfirm()
                onDismiss()
            }) { Text(text = stringResource(R.string.permission_continue)) }
        },
        modifier = Modifier.border(1.dp, transparentWhite20, RoundedCornerShape(Dimens.cornerSmall)),
        dismissButton = rememberComposableLambda(-1473516419, true, MultiLambdaAdapter(onDismiss, 5)) as @Composable () -> Unit,
        title = { Text(text = stringResource(R.string.permission_required)) },
        text = { Text(text = stringResource(id = titleResId), style = MaterialTheme.typography.bodyMedium) },
        shape = RoundedCornerShape(Dimens.cornerSmall),
        containerColor = Color(4279900181),
        tonalElevation = 0.dp
    )
}
