@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.camera.bridge

import actions.IntroClickAction
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvivo.camera.manual.compose.features.main.composables.ProControlContainer
import app.intro.AppPermissionState
import app.intro.IntroComposables

/**
 * One callable stands in for several two-argument callbacks. kind picks the body, and owner,
 * config, extra, p1 and p2 must have the types that body casts them to, or a ClassCastException is
 * thrown. Kind 2 is the intro privacy dialog's confirm button; kinds 0 and 1, config picks of
 * another version, are in CameraActionLambdaConfigPick.kt.
 */
class CameraActionLambda(
    val kind: Int,
    val owner: Any?,
    val config: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            else -> {
                val scope = owner as Function1<*, *>
                val data = config as AppPermissionState
                val ctx = extra as Context
                val composer = p1 as Composer
                val flags = p2 as Int
                // The body is skipped only when the flags say nothing changed. Skipped calls must
                // still close the group through skipToGroupEnd.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -128963350,
                            flags,
                            -1,
                            "com.renvivo.camera.manual.compose.features.intro.IntroScreen.<anonymous>.<anonymous> (IntroScreen.kt:271)"
                        )
                    }
                    val modifier = Modifier.padding(start = 8.dp)
                    val changed = composer.changed(scope) or composer.changedInstance(data) or
                        composer.changedInstance(ctx)
                    // The click handler is rebuilt only on first composition or when scope,
                    // state or context changes. Otherwise the remembered instance is passed
                    // again.
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = IntroClickAction(scope, data, ctx)
                        composer.updateRememberedValue(onClick)
                    }
                    val button: @Composable () -> Unit = {
                        ProControlContainer(modifier, false, onClick as () -> Unit, IntroComposables.buttonContent)
                    }
                    (button as (Composer, Int) -> Unit)(composer, 1)
                    // The trace end is emitted only under the same condition as the start, so the
                    // two stay paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
