package actions

import android.content.Context
import app.intro.AppPermissionState
import app.intro.UrlPrivacyPolicy
import app.intro.openUrl

/**
 * The intro privacy dialog's confirm button: opens the privacy policy and sends the state back with
 * the dialog closed through the screen's state callback.
 */
class IntroClickAction(
    val onStateChange: Function1<*, *>,
    val state: AppPermissionState,
    val context: Context,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        context.openUrl(UrlPrivacyPolicy)
        (onStateChange as (AppPermissionState) -> Unit)(state.copy(showDialog = false))
    }
}
