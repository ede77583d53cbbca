package datasource

import repository.RemoteConfigRepository

/** Fetches the remote config for the camera's view model. */
class AppDataSource(@JvmField var x: RemoteConfigRepository) {
    suspend fun fetchAppConfig() = x.fetchAppConfig()
}
