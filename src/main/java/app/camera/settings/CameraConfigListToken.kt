package app.camera.settings

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * Its b property supplies the type passed to b8.a_2 in CameraConfigListMapper.
 */
class CameraConfigListToken : b8.a_2<List<CameraConfig>>()
