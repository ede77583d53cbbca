/*
 * Turns one class into several no-argument click handlers, chosen by kind, so each call site can
 * pass its values as untyped fields instead of capturing them in a closure. On invoke, the fields
 * are cast to the types that kind expects, the matching branch runs, and Unit is returned. The
 * roles of target and handler change from kind to kind, so a wrong cast fails with
 * ClassCastException when the click happens, not when the object is built.
 */
package app.compose.singletons

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.home.SettingsActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import haptics.HapticFeedbackValue
import app.intro.AppPermissionState

@Suppress("UNCHECKED_CAST")
class ClickActionLambda(
  val kind: Int,
  val value: Any?,
  val target: Any?,
  val handler: Any?,
) : () -> Any? {
  /**
   * Reorders its arguments into the primary constructor, so target is passed as a no-argument
   * callback here.
   */
  constructor(value: Any?, handler: Any?, target: () -> Any?, kind: Int) : this(kind, value, target, handler)

  /**
   * Fixes kind to 7, which has no branch of its own and so runs the else branch that opens the
   * app's system settings page.
   */
  constructor(onStateChange: (Any?) -> Any?, state: AppPermissionState, context: Context) : this(7, state, context, onStateChange)

  override operator fun invoke(): Any? {
  when (kind) {
    0 -> {
        val config = value as CameraConfig
        if (config.isPremium) (target as () -> Any?)() else (handler as (Any?) -> Any?)(config)
        return Unit
    }
    3 -> {
        val config = value as CameraConfig
        // A premium config sends its title along with true instead of toggling; any other config
        // sends a copy with enabled flipped, e.g. enabled=true goes out as false.
        if (config.isPremium) (target as (Any?, Any?) -> Any?)(true, config.title) else (handler as (Any?) -> Any?)(config.copy(enabled = !config.enabled))
        return Unit
    }
    4 -> {
        val option = value as ConfigOption
        // Here handler and target swap roles compared with kind 3.
        if (option.isPremium) (handler as (Any?, Any?) -> Any?)(true, option.label) else (target as () -> Any?)()
        return Unit
    }
    5 -> {
        val activity: MainActivity = value as MainActivity
        val mainActivity: MainActivity = target as MainActivity
        val dialogState: MutableState<Boolean> = handler as MutableState<Boolean>
        // The dialog is closed before settings opens; supportsCamera2 is read from target, while
        // value starts the activity.
        dialogState.value = false
        val supportsCamera2: Boolean = mainActivity.supportsCamera2
        val intent: Intent = Intent(activity, SettingsActivity::class.java)
        intent.putExtra("route", "settings")
        intent.putExtra("supportsCamera2", supportsCamera2)
        intent.putExtra("productId", "")
        activity.startActivity(intent)
        return Unit
    }
    6 -> {
        if ((value as HapticFeedbackValue).enabled) (handler as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
        (target as () -> Any?)()
        return Unit
    }
    else -> {
        val context = target as Context
        (handler as (Any?) -> Any?)((value as AppPermissionState).copy(showRoSetting = false))
        context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.packageName, null)))
        return Unit
    }
  }
  }
}
