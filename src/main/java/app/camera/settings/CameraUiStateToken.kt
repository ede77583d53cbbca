package app.camera.settings

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

/**
 * Its b property supplies the type passed to b8.a_2 in CameraUiStateMapper.
 */
class CameraUiStateToken : b8.a_2<CameraUiState>()
