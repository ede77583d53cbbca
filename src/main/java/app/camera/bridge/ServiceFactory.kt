/*
 * Builds the view models for a dependency-injection graph, one constructor call per numeric
 * providerId. Each get() call constructs a new object. Dependencies come from parentComponent
 * (application context and analytics), from moduleComponent's use-case methods, and from
 * repository providers on moduleComponent's singleton component, whose results are cast to the
 * expected types. An id outside 0 to 5 throws AssertionError carrying the id.
 */
package app.camera.bridge

import app.compose.lazyitems.AboutViewModel
import analytics.Analytics
import onboarding.IntroViewModel
import settings.SettingsViewModel
import app.billing.BillingRepository
import datasource.AppDataSource
import repository.AppRepository
import repository.PreferencesRepository
import repository.RemoteConfigRepository
import app.usecase.AcknowledgePurchaseUseCase
import app.usecase.CameraQueryUseCase
import app.usecase.CameraLimitUseCase
import app.usecase.CameraSettingsUseCase
import app.usecase.FetchUseCase
import app.usecase.ObserveByKeyUseCase
import app.usecase.ObserveDataUseCase
import app.usecase.RefreshUseCase
import app.usecase.RepositoryHolder
import app.usecase.SessionHolder
import com.renvivo.camera.manual.compose.features.billing.BillingViewModel
import com.renvivo.camera.manual.compose.features.main.camera.CameraConfigBuilder
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel

class ServiceFactory(
    val parentComponent: AppComponent,
    val moduleComponent: ViewModelComponent,
    val providerId: Int,
) : javax.inject.Provider<Any> {

    override fun get(): Any {
        // Read on every call before the id is checked, so even an unknown id touches both
        // components before throwing.
        val appCtx = parentComponent.applicationContextModule.applicationContext
        val singleton = moduleComponent.singletonComponent

        fun parent() = parentComponent
        fun module() = moduleComponent
        fun app() = appCtx

        return when (providerId) {

            // Ids are matched by value, not by position: 0 about, 1 billing, 2 and 5 two different
            // CameraViewModel classes, 3 settings, 4 intro.
            0 -> AboutViewModel(
                module().observeDataUseCase(),
                module().observeByKeyUseCase()
            )

            1 -> {
                val application = app()
                // billingRepositoryProvider.get() is called once per wrapper, so the five wrappers
                // share one repository only if that provider returns the same instance each time.
                BillingViewModel(
                    application,
                    FetchUseCase(singleton.billingRepositoryProvider.get() as BillingRepository),
                    RefreshUseCase(singleton.billingRepositoryProvider.get() as BillingRepository),
                    RepositoryHolder(singleton.billingRepositoryProvider.get() as BillingRepository),
                    AcknowledgePurchaseUseCase(singleton.billingRepositoryProvider.get() as BillingRepository),
                    SessionHolder(singleton.billingRepositoryProvider.get() as BillingRepository),
                    parent().appManagerProvider.get() as Analytics
                )
            }

            3 -> SettingsViewModel(
                app(),
                moduleComponent.observeByKeyUseCase(),
                moduleComponent.observeDataUseCase(),
            )

            // Fully qualified to tell it apart from the imported CameraViewModel built for id 2.
            // The trailing integers on the use cases are passed through as written.
            // CameraLimitUseCase draws on preferencesRepositoryProvider while the two before it
            // use cameraRepositoryProvider, and all three results are cast to
            // PreferencesRepository.
            5 -> camera.viewmodel.CameraViewModel(
                app(),
                moduleComponent.observeDataUseCase(),
                moduleComponent.observeByKeyUseCase(),
                parent().appManagerProvider.get() as Analytics,
                CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 2),
                CameraQueryUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 0),
                CameraLimitUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 3)
            )

            // Arguments are positional, and the two moduleComponent use cases come in different
            // orders per id: byKey then data here and for id 3, data then byKey for ids 0 and 5.
            // Match each constructor's own order when editing. The two builder arguments near the
            // end are fed by four use cases each, every one fetched through its own provider call.
            2 -> CameraViewModel(
                // base
                app(),
                moduleComponent.observeByKeyUseCase(),
                moduleComponent.observeDataUseCase(),
                AppRepository(singleton.remoteConfigRepositoryProvider.get() as RemoteConfigRepository),
                // usecases
                FetchUseCase(singleton.billingRepositoryProvider.get() as BillingRepository),
                CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 2),
                CameraQueryUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 0),
                ObserveByKeyUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 2),
                ObserveByKeyUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 3),
                CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 0),
                AppDataSource(singleton.remoteConfigRepositoryProvider.get() as RemoteConfigRepository),
                ObserveByKeyUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 0),
                ObserveDataUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 1),
                RefreshUseCase(singleton.billingRepositoryProvider.get() as BillingRepository),
                CameraConfigBuilder(
                    CameraQueryUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 1),
                    CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 3)
                ),
                androidx.dynamicanimation.animation.CameraControlsBuilder(
                    CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 1),
                    ObserveByKeyUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 1),
                    ObserveByKeyUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 0),
                    CameraQueryUseCase(singleton.cameraRepositoryProvider.get() as PreferencesRepository, 2)
                ),
                parent().appManagerProvider.get() as Analytics
            )

            // Needs only the application context, so nothing from the singleton component is
            // fetched for this id.
            4 -> IntroViewModel(
                app()
            )

            else -> throw AssertionError(providerId)
        }
    }
}
