package app.camera.settings

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * Its type is what Gson reads in CameraConfigListMapper.
 */
class CameraConfigListToken : com.google.gson.reflect.TypeToken<List<CameraConfig>>()
