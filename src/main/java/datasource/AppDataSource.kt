package datasource

import repository.RemoteConfigRepository

/** Fetches the remote config for the camera's view model. */
class AppDataSource(@JvmField var repository: RemoteConfigRepository) {
    suspend fun fetchAppConfig() = repository.fetchAppConfig()
}
