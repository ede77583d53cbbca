package intro

import app.intro.AppPermissionState
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the intro screen's state. */
class IntroController(initial: AppPermissionState) {
    val state = MutableStateFlow(initial)
}
