package app.compose.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Content a sheet or dialog composes inside its column. */
interface AnimatedVisibilityContent {
    @Composable
    operator fun invoke(modalBottomSheet: ColumnScope)
}
