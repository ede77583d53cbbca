package com.renvivo.camera.manual.compose.features.main.camera

import app.usecase.ObserveDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import repository.AppRepository

/**
 * The view model's start tasks: with the settings and the config repository, the app-open log of
 * the settings and configs; with the view model alone, the remote config fetch.
 */
class ViewModelTaskLambda private constructor(
    private val observer: ObserveDataUseCase?,
    private val repository: AppRepository?,
    private val viewModel: CameraViewModel,
) : suspend (CoroutineScope) -> Unit {

    constructor(observer: ObserveDataUseCase, repository: AppRepository, viewModel: CameraViewModel, completion: Continuation<*>?) :
        this(observer, repository, viewModel)

    constructor(viewModel: CameraViewModel, completion: Continuation<*>?) : this(null, null, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        if (observer != null && repository != null) {
            CameraStartupTask().logBasicInfo(observer, repository, viewModel)
        } else {
            CameraStartupTask().loadFlows(viewModel)
        }
    }
}
