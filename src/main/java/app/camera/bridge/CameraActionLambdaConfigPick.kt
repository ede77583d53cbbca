/*
 * Turns a picked option into new state for a camera config, after fetching the view model from
 * e1_2.f with the preview and event handler passed in as p1 and p2. Kind 0 marks the pick in a top
 * config and hands the result to the view model's s. Any other kind treats the config as a
 * bottom-left one: it writes the value to the default shared preferences, runs the side effect its
 * key needs, and swaps the config into the view model's state.
 */
package app.camera.bridge

import android.app.Application
import android.preference.PreferenceManager
import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import com.google.protobuf.e1_2
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.camera.PremiumGridJob
import com.renvivo.camera.manual.compose.features.main.camera.RefreshAction
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preview.Preview

/**
 * Kinds 0 and 1 that R8 merged into CameraActionLambda, split out of it: a picked option of a top
 * config (0) or a bottom-left config (1) stored through the view model, in another version's form.
 * owner, config, extra, p1 and p2 must have the types each body casts them to.
 */
class CameraActionLambdaConfigPick(
    val kind: Int,
    val owner: Any?,
    val config: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = owner as MainActivity
                val cfg = config as CameraConfig
                val opt = extra as ConfigOption
                val screenModel = p1 as Preview
                val eventHandler = p2 as CameraAppInterface
                val store = e1_2.f(screenModel, "preview", eventHandler, "<unused var>", activity).viewModel
                when (cfg.type) {
                    "Choice" -> {
                        // Each option whose value equals the pick's is marked selected and every
                        // other option is unmarked. With values on and off and a pick of on, on
                        // becomes selected and off unselected.
                        val updated = cfg.options.map { option ->
                            option.copy(isSelected = option.value == opt.value)
                        }
                        val marks = cfg.copy(options = updated, activeOption = opt.copy(isSelected = true))
                        store.s(screenModel, marks)
                    }
                    "Toggle" -> {
                        // A toggle with no options is passed on as it came, and its toggleState is
                        // not touched.
                        if (cfg.options.isNotEmpty()) {
                            val updated = cfg.options.map { option ->
                                option.copy(isSelected = option.value == opt.value)
                            }
                            var marks = cfg.copy(options = updated, activeOption = opt.copy(isSelected = true))
                            // toggleState is true only when the picked value is exactly the string
                            // true; any other value, including a differently cased one, gives
                            // false.
                            marks = marks.copy(toggleState = (opt.value == "true"))
                            store.s(screenModel, marks)
                        } else {
                            store.s(screenModel, cfg)
                        }
                    }
                    else -> {
                        // Config types other than Choice and Toggle reach s unchanged, so the pick
                        // is not recorded for them.
                        store.s(screenModel, cfg)
                    }
                }
                return Unit
            }
            else -> {
                val activity = owner as MainActivity
                val cfg = config as CameraConfig
                val opt = extra as ConfigOption
                val screenModel = p1 as Preview
                val eventHandler = p2 as CameraAppInterface
                val store = e1_2.f(screenModel, "preview", eventHandler, "<unused var>", activity).viewModel
                val runtime = store.reapplySettings as RefreshAction
                val updated = cfg.options.map { option ->
                    option.copy(isSelected = option.value == opt.value)
                }
                // Picking an option also collapses the config.
                var marks = cfg.copy(
                    isExpanded = false,
                    options = updated,
                    activeOption = opt.copy(isSelected = true),
                )
                val app = store.application
                val prefKey = marks.key
                val value = marks.activeOption?.value
                val prefs = PreferenceManager.getDefaultSharedPreferences(app)
                // The value is stored as a string under the config's key. apply updates the
                // in-memory preferences at once and writes to disk later.
                prefs.edit().run { putString(prefKey, value) }.apply()
                // Flash sends the option straight to the camera through CameraStateHolder.setFlash
                // and, unlike the other keys, does not call the refresh action.
                if (prefKey == "preference_flash") {
                    marks = marks.copy(icon = opt.icon)
                    val liveOption = marks.activeOption
                    if (liveOption != null) CameraStateHolder.setFlash(screenModel, liveOption)
                } else if (prefKey == "preference_grid") {
                    marks = marks.copy(icon = opt.icon)
                    runtime.invoke()
                    // A premium grid also starts PremiumGridJob on the view model's scope, after
                    // the refresh has run.
                    if (opt.isPremium) {
                        store.scope.launch(
                            block = PremiumGridJob(store, null, 0) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else {
                    runtime.invoke()
                }
                val control = store.state
                // Retries until compareAndSet succeeds, so a state written elsewhere between the
                // read and the swap is reread rather than overwritten. If no config in
                // bottomLeftConfigs has the same key, the list stays as it was.
                while (true) {
                    val currentState = control.value
                    val mapped = currentState.bottomLeftConfigs.map { config ->
                        if (config.key == marks.key) marks else config
                    }
                    val next = currentState.copy(bottomLeftConfigs = mapped)
                    if (control.compareAndSet(currentState, next)) break
                }
                return Unit
            }
        }
    }
}
