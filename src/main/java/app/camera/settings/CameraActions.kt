package app.camera.settings

import app.action.CameraAction

/** The audio control setting changed: the activity toggles it. */
object ToggleAudioControl : CameraAction()

/** The maximum brightness setting changed to enabled. */
data class SetMaxBrightness(val enabled: Boolean) : CameraAction()

/** Nothing follows but reapplying the settings. */
object NoAction : CameraAction()
