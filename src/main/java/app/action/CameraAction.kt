package app.action

/** What the camera must do after a setting was saved (CameraPrefs.saveConfig). */
abstract class CameraAction
