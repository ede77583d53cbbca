package app.camera.settings

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * Its b property supplies the type passed to b8.a_2 in CameraConfigMapper.
 */
class CameraConfigToken : b8.a_2<CameraConfig>()
