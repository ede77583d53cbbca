package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The premium check dialog's fixed contents: the verifying spinner and the OK button's label. */
object MenuClickHandler {
    val loadingContent: @Composable ColumnScope.() -> Unit = {
        CircularProgressIndicator(Modifier.size(32.dp), color = Color(0xFFD9A441))
        Spacer(Modifier.height(12.dp))
        Text("Verifying purchase…", color = Color(0xFFF5EFEA), fontSize = 14.sp)
    }

    val buttonContent: @Composable RowScope.() -> Unit = {
        Text("OK", color = Color(0xFFD9A441))
    }
}
