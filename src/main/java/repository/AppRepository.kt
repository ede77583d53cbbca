package repository

import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import kotlinx.coroutines.flow.Flow

/** The remote config the app stored last, as the camera's view model observes it. */
class AppRepository(val delegate: RemoteConfigRepository) {
    fun observe(): Flow<AppConfigModel?> = delegate.appConfig
}
