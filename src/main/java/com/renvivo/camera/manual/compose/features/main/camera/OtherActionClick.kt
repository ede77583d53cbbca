/*
 * Turns a tap on an other-action item into an analytics click event followed by navigation, with
 * the navigation flag fixed when the handler is built.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import analytics.AnalyticsHelper
import com.renvivo.camera.manual.compose.features.main.models.OtherAction
import com.renvivo.camera.manual.compose.features.main.models.OtherActionHandler
import analytics.ClickEvent

private class OtherActionClick(
    private val analytics: AnalyticsHelper,
    private val handler: OtherActionHandler,
    private val navigationFlag: Boolean
) : (OtherAction) -> Unit {

    override fun invoke(action: OtherAction) {
        // Tracks the chosen action under its lower-case name before navigating.
        analytics.tracker.logEvent(analytics.application, ClickEvent(action.name.lowercase()))
        // The stored flag is passed unchanged with every action.
        handler.navigate(action, navigationFlag)
    }
}
