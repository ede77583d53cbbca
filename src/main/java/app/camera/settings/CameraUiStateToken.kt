package app.camera.settings

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

/**
 * Its type is what Gson reads in CameraUiStateMapper.
 */
class CameraUiStateToken : com.google.gson.reflect.TypeToken<CameraUiState>()
