/*
 * Wraps caller-supplied column content in the dark rounded card used by the premium dialogs. Mode
 * 0 draws the surface and, as its content, a fresh instance in mode 1 holding the same lambda.
 * Mode 1 lays out a padded, centered column at least 260 dp wide.
 */
package app.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class DialogContentLambda(
    val innerContent: @Composable ColumnScope.() -> Unit,
    val capturedLambda: Int
) {
    // 0 draws the dialog surface, any other value the column inside it.
    @Composable
    operator fun invoke() {
        if (capturedLambda == 0) {
            Surface(
                shape = RoundedCornerShape(16.dp),
                color = Color(0xFF1C1A18),
                content = { DialogContentLambda(innerContent, 1)() }
            )
        } else {
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .widthIn(min = 260.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column's scope is passed as the receiver, so alignment modifiers and other
                // ColumnScope calls in the caller's lambda apply to this column.
                innerContent.invoke(this)
            }
        }
    }
}
