package com.renvivo.camera.manual.compose.features.main.camera

/** What the camera screen is told to do by its view model. */
sealed class CameraEvent {
    /** Reapply the changed settings: the activity restarts the camera. */
    object VoidAction : CameraEvent()
}
