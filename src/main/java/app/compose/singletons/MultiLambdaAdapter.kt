/*
 * Packs several unrelated callbacks into one two-argument function object, with the job picked by
 * an integer kind fixed at construction. One job builds a list key from an option; the others emit
 * composable content from a Composer and its change flags. Callers create the object with a target
 * and a kind, then hand it to list or Compose code that invokes it with (p1, p2).
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.singletons

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.dialogs.PermissionDialogIcon
import com.renvivo.camera.manual.compose.features.main.composables.ProControlContainer
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding

/**
 * type decides which branch runs and what runtime types instance, p1 and p2 must have. A wrong
 * pairing throws ClassCastException. 0 an option's list key, 3 the billing screen's snackbar host,
 * 5 the permission dialog's dismiss button; the library kinds are in MultiLambdaAdapterLibrary.kt.
 */
class MultiLambdaAdapter public constructor(
    public val instance: Any,
    public val type: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                val config: CameraConfig = instance as CameraConfig
                val index: Int = p1 as Int
                val option: ConfigOption = p2 as ConfigOption
                // Example: key "iso", option value 100 and index 2 give "iso_100_2".
                return "${config.key}_${option.value}_$index"
            }
            3 -> {
                val host: @Composable () -> Unit = { SnackbarHost(instance as SnackbarHostState) }
                // The Composer and change flags are passed straight through to the host content.
                return (host as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
            else -> {
                // Any kind other than 0 and 3 lands here.
                val block: Function0<Unit> = instance as Function0<Unit>
                val composer: Composer = p1 as Composer
                val changed: Int = p2 as Int
                // changed = 3 gives true and the button runs; changed = 2 gives false, which lets
                // the composer skip when nothing changed.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val button: @Composable () -> Unit = {
                        ProControlContainer(Modifier.padding(end = 8.dp), false, block, PermissionDialogIcon.content)
                    }
                    (button as (Composer, Int) -> Unit)(composer, 1)
                } else {
                    // Skipping still has to close the group so the composer stays in step with its
                    // recorded slots.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
