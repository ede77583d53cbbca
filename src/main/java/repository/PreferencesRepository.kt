package repository

import app.camera.settings.CameraSettingsRepository

/**
 * The repository the camera and settings use cases read and write through (the DI's
 * CameraRepository and PreferencesRepository).
 */
class PreferencesRepository(val settings: CameraSettingsRepository)
