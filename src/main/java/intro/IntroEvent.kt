package intro

import app.intro.AppPermissionState

/** What the intro screen reports to its view model. */
sealed interface IntroEvent {
    data class StateChanged(val state: AppPermissionState) : IntroEvent
    data object DialogDismissed : IntroEvent
}
