@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.renvivo.camera.manual.compose.features.billing

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.renvivo.camera.manual.compose.features.home.SettingsActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import com.renvivo.camera.manual.compose.models.BillingUiState
import app.compose.singletons.ChoiceConfigItem
import app.compose.singletons.ProIntroCard
import app.compose.singletons.SliderConfigItem
import app.compose.singletons.TextConfigItem
import app.compose.singletons.ToggleConfigItem
import app.compose.singletons.ToggleStateLambda
import androidx.compose.runtime.Composable
import camera.viewmodel.CameraConfigSection
import camera.viewmodel.SettingItem
import camera.viewmodel.configGroups
import androidx.navigation.NavHostController
import settings.DismissLambda
import settings.PurchaseLambda

// Shared body of several composable lambdas; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
class ComposeSlotLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Each kind expects fixed types in first, second and third, and a mismatch throws
        // ClassCastException at the cast. Any kind other than 0 to 3 takes the else branch.
        return when (kind) {
            // Kind 0 was the billing screen's unlock section, which BillingScreen now draws in its
            // own list; nothing builds this kind.
            0 -> Unit
            1 -> {
                val activity = first as SettingsActivity
                val controller = second as NavHostController
                val route = third as String
                val composer = p2 as Composer
                val changed = p3 as Int

                // Start and end are both guarded by isTraceInProgress, so they stay paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -879917172, changed, -1,
                        "com.renvivo.camera.manual.compose.features.home.SettingsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsActivity.kt:79)"
                    )
                }
                // `or` does not short-circuit, so both changedInstance checks run on every pass
                // and the composer's change tracking stays aligned. The purchase callback is
                // rebuilt when either the controller or the activity instance differs.
                val purchaseInvalid = composer.changedInstance(controller) or composer.changedInstance(activity)
                var onPurchase: Any? = composer.rememberedValue()
                if (purchaseInvalid || onPurchase === Composer.Empty) {
                    onPurchase = PurchaseLambda(controller, activity, 0)
                    composer.updateRememberedValue(onPurchase)
                }
                // The dismiss callback captures only the controller, so only a new controller
                // instance rebuilds it. The two remembered slots are read in a fixed order, and
                // that order must be the same on every composition.
                val dismissInvalid = composer.changedInstance(controller)
                var onDismiss: Any? = composer.rememberedValue()
                if (dismissInvalid || onDismiss === Composer.Empty) {
                    onDismiss = DismissLambda(controller, 1)
                    composer.updateRememberedValue(onDismiss)
                }

                composer.runContent { BillingScreen(activity, onPurchase as () -> Unit, onDismiss as () -> Unit, productId = route) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            2 -> {
                val state = first as SettingsUiState
                val view = second as () -> Unit
                val purchase = third as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int

                // Runs the body unless the changed flags report nothing changed and the composer
                // allows skipping. In that case skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            199786835, changed, -1,
                            "com.renvivo.camera.manual.compose.features.setting.SettingsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingScreen.kt:206)"
                        )
                    }
                    if (!state.general.isPremiumUser) {
                        composer.startReplaceGroup(-974956348)
                        composer.runContent { ProIntroCard(isPro = state.general.isPremiumUser, primaryAction = view, secondaryAction = purchase) }
                    } else {
                        // The premium branch opens an empty group under its own key. This way both
                        // branches leave exactly one group for endReplaceGroup to close, and
                        // Compose can tell the branches apart.
                        composer.startReplaceGroup(-982854001)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val orientationByCategory = first as List<CameraConfig>
                val items = second as (Any?) -> Unit
                val error = third as MutableState<*>
                val composer = p2 as Composer
                val changed = p3 as Int

                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            746496334, changed, -1,
                            "com.renvivo.camera.manual.compose.features.setting.SettingsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingScreen.kt:255)"
                        )
                    }
                    val groupedConfigs = configGroups
                    groupedConfigs.forEach { group ->
                        val title = group.name
                        // A config whose group matches no name in configGroups is never shown. A
                        // group with no matching configs still gets its section call, with an
                        // empty list.
                        val groupOptions = orientationByCategory.filter { it.groupName == group.name }

                        // Remembered without a key, so one callback per group position is built on
                        // first composition and reused on every recomposition after that.
                        var onDismiss: Any? = composer.rememberedValue()
                        if (onDismiss === Composer.Empty) {
                            onDismiss = ToggleStateLambda(error, 3)
                            composer.updateRememberedValue(onDismiss)
                        }
                        composer.runContent { CameraConfigSection(title, ArrayList(groupOptions), items, onDismiss as () -> Unit) }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val controls = first as ArrayList<CameraConfig>
                val iso = second as (Any?) -> Unit
                val value = third as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int

                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            952900317, changed, -1,
                            "com.renvivo.camera.manual.compose.features.setting.CameraConfigSection.<anonymous> (SettingScreen.kt:315)"
                        )
                    }
                    // Every item gets the same iso and value callbacks; only type picks the
                    // composable (SettingItem).
                    composer.runContent { controls.forEach { config -> SettingItem(config, iso, value) } }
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
