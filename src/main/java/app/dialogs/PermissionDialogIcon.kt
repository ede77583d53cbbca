/*
 * Holds the permission dialog's cancel label as a composable lambda built once, so every caller
 * passes the same instance.
 */
package app.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renvivo.camera.manual.R

/** The permission dialog's dismiss button label. */
object PermissionDialogIcon {
    val content: @Composable ColumnScope.() -> Unit = { Text(text = stringResource(R.string.cancel_button_label)) }
}
