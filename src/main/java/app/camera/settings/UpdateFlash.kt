/*
 * Carries the flash option string that saveConfig stored, as a CameraAction.
 */
package app.camera.settings

import app.action.CameraAction

data class UpdateFlash(val value: String): CameraAction()
