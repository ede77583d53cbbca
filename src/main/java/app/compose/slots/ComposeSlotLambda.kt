/*
 * Picks one of three three-argument callbacks by kind, casting captured, extra and the invoke
 * arguments to the fixed types of that branch. Kind 1 and the fallback branch are composable slot
 * bodies: they take the Composer and changed bits from p2 and p3, run a private composable through
 * runContent, and wrap it in optional trace events. Kind 0 passes a Spannable, a four-argument
 * lambda, a SpanStyle and a start/end pair to a Compose text extension and returns its result.
 * Arguments that do not match the kind throw ClassCastException.
 */
package app.compose.slots

import android.content.Context
import android.text.Spannable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ActionItem
import app.compose.singletons.ComposableLambdas
import com.google.protobuf.e1_2
import com.renvivo.camera.manual.compose.features.billing.BillingActionHandler
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import com.renvivo.camera.manual.compose.models.PremiumCheckUiState

/**
 * kind selects the branch, and captured and extra hold the values that branch closed over, so an
 * instance only works for the one kind whose types its fields match.
 */
class ComposeSlotLambda(@JvmField val kind: Int,
                        @JvmField val captured: Any?, @JvmField val extra: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            1 -> {
                val state = captured as PremiumCheckUiState
                @Suppress("UNCHECKED_CAST")
                val action = extra as () -> Unit

                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The changed bits and the composer decide whether the body runs; when the
                // composer allows skipping, skipToGroupEnd keeps the content emitted last time
                // instead of recomposing it.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The trace start and end bracket only the executed body, so a skipped slot
                    // records no trace section.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -455185638, changed, -1,
                            "com.renvivo.camera.manual.compose.composables.PremiumLoadingDialog.<anonymous> (PremiumLoadingDialog.kt:98)"
                        )
                    }
                    composer.runContent { PremiumErrorContent(state, action) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Slot bodies return Unit, so for these kinds the Any? result carries no value.
                Unit
            }
            0 -> {
                val content = captured as Spannable

                val onClickLambda = extra as Function4<*, *, *, *, *>
                val style = p1 as SpanStyle
                val urlStart = p2 as Int
                val urlEnd = p3 as Int
                // The result is whatever the extension returns; urlStart and urlEnd are passed on
                // as given, with no range check here.
                SpannableExtensions_androidKt.a(content, onClickLambda, style, urlStart, urlEnd)
            }
            else -> {
                val context = captured as Context
                val settingsState = extra as SettingsUiState

                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same skip rule as kind 1, applied to a lazy list item.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1101821885, changed, -1,
                            "com.renvivo.camera.manual.compose.features.about.AboutContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AboutScreen.kt:185)"
                        )
                    }
                    // The row is rebuilt only when this body runs, so new counts in settingsState
                    // show up only after a recomposition that is not skipped.
                    composer.runContent { AboutStatsRow(context, settingsState) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}

// Runs composable content against the composer handed to invoke.
@Suppress("UNCHECKED_CAST")
private fun Composer.runContent(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 0)
}

/**
 * state must be PremiumCheckUiState.Error; any other state throws ClassCastException at the
 * message Text, after the icon and title have already been emitted.
 */
@Composable
private fun PremiumErrorContent(state: PremiumCheckUiState, action: () -> Unit) {
    Text(text = "⚠", color = Color(0xFFFFB4A4), fontSize = 30.sp)
    Spacer(modifier = Modifier.height(12.dp))
    Text(text = "Unable to verify purchase", color = Color(0xFFF5EFEA), fontSize = 14.sp)
    e1_2.l(6, Modifier, currentComposer, 6)
    Text(
        text = (state as PremiumCheckUiState.Error).message,
        color = Color(0xFF9C9489), fontSize = 11.sp,
        textAlign = TextAlign.Center
    )
    e1_2.l(16, Modifier, currentComposer, 6)
    // action becomes the button's click handler, and the label content is a shared singleton
    // lambda.
    TextButton(onClick = action, content = ComposableLambdas.PremiumLoading.CLOSE_LABEL)
}

@Composable
private fun AboutStatsRow(context: Context, settingsState: SettingsUiState) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // remember keyed on context keeps one handler per context across recompositions and builds
        // a new one only when context changes.
        val onRate = remember(context) { BillingActionHandler(context, 6) }
        ActionItem("RATE \u2764\ufe0f", onClick = onRate)
        // Both counts are read from settingsState each time the row composes.
        ActionItem("\ud83d\udcf8 ${settingsState.general.photoCount}")
        ActionItem("\ud83d\udcf9 ${settingsState.general.videoCount}")
    }
}
