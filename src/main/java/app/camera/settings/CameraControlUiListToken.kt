package app.camera.settings

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi

/**
 * Its b property supplies the type passed to b8.a_2 in CameraControlUiListMapper.
 */
class CameraControlUiListToken : b8.a_2<List<CameraControlUi>>()
