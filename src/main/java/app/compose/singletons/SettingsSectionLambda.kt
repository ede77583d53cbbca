package app.compose.singletons

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.s2olstice.auraraw.camera.R
import androidx.compose.ui.graphics.Color
import com.renvivo.camera.manual.compose.features.main.models.OtherAction

/**
 * One class serves five callbacks. kind picks the branch, and every branch returns Unit so the
 * result type stays Any.
 */
@Suppress("UNCHECKED_CAST")
class SettingsSectionLambda(
    val onAction: (Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
    // p1, p2 and p3 must be the scope, the composer and the change flags in that order, or the
    // casts throw.
    0 -> {
        val content: @Composable ColumnScope.() -> Unit = {
            val resetText: String = stringResource(R.string.preference_reset)
            val onReset = remember(onAction) { OtherActionLambda(onAction, 0) }
            NavSetting(resetText, Color.White, onReset.asAction())
            val onPermissions = remember(onAction) { OtherActionLambda(onAction, 1) }
            NavSetting("Permission Manager", Color.White, onPermissions.asAction())
        }
        // Runs the composable content with the composer and change flags passed in
        (content as (ColumnScope, Composer, Int) -> Unit)(p1 as ColumnScope, p2 as Composer, p3 as Int)
        return Unit
    }
    // remember keyed on onAction keeps each click handler stable across recompositions until
    // onAction itself changes.
    1 -> {
        val content: @Composable ColumnScope.() -> Unit = {
            val onAbout = remember(onAction) { OtherActionLambda(onAction, 2) }
            NavSetting("About", Color.White, onAbout.asAction())
            val onUserGuide = remember(onAction) { OtherActionLambda(onAction, 3) }
            NavSetting("User Guide", Color.White, onUserGuide.asAction())
            val onRateApp = remember(onAction) { OtherActionLambda(onAction, 4) }
            NavSetting("Rate This App", Color.White, onRateApp.asAction())
        }
        (content as (ColumnScope, Composer, Int) -> Unit)(p1 as ColumnScope, p2 as Composer, p3 as Int)
        return Unit
    }
    // p1 must be a Throwable; p2 and p3 are ignored.
    2 -> {
        val cause: Throwable = p1 as Throwable
        onAction(cause)
        return Unit
    }
    3 -> {
        val content: @Composable LazyItemScope.() -> Unit = {
            val onSupportAction: (OtherAction) -> Unit = remember(onAction) { { action -> onAction(action) } }
            SupportSection(onSupportAction)
        }
        (content as (LazyItemScope, Composer, Int) -> Unit)(p1 as LazyItemScope, p2 as Composer, p3 as Int)
        return Unit
    }
    else -> {
        // Any kind other than 0 to 3, negative values included, lands here.
        val content: @Composable LazyItemScope.() -> Unit = {
            val onSystemAction: (OtherAction) -> Unit = remember(onAction) { { action -> onAction(action) } }
            AppSystemSection(onSystemAction)
        }
        (content as (LazyItemScope, Composer, Int) -> Unit)(p1 as LazyItemScope, p2 as Composer, p3 as Int)
        return Unit
    }
}
    }
}

private fun OtherActionLambda.asAction(): () -> Unit = { invoke() }
