package core

/** The camera host is the activity's settings helper; the view model binds to it under this name. */
typealias CameraHost = app.camera.bridge.CameraSettingsHelper
