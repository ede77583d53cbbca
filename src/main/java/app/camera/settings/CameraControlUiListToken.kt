package app.camera.settings

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi

/**
 * Its type is what Gson reads in CameraControlUiListMapper.
 */
class CameraControlUiListToken : com.google.gson.reflect.TypeToken<List<CameraControlUi>>()
