/*
 * Wraps the premium-gate UI as AnimatedVisibilityContent so that a bottom sheet can render it by
 * calling invoke with its ColumnScope.
 */
package app.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.compose.callbacks.AnimatedVisibilityContent
import app.compose.callbacks.VoidAction

internal class PremiumGateBottomSheetContent(
    private val title: String,
    private val onUpgrade: VoidAction,
    private val onDismiss: VoidAction,
    private val onRestore: VoidAction,
    private val showBanner: Boolean,
    private val message: String?,
) : AnimatedVisibilityContent {
    @Composable
    override fun invoke(modalBottomSheet: ColumnScope) {
        // The scope is ignored, and every constructor value goes unchanged, in declaration order,
        // to PremiumGateContent.
        PremiumGateContent(title, onUpgrade, onDismiss, onRestore, showBanner, message)
    }
}
