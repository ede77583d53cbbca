package app.camera.bridge

import app.compose.lazyitems.AboutViewModel
import analytics.Analytics
import app.onboarding.OnboardingViewModel
import app.processor.CameraprocessorViewModel
import app.billing.BillingRepository
import app.repository.CameraRepository
import app.repository.MediaRepository
import app.repository.PreferencesRepository
import app.usecase.AcknowledgePurchaseUseCase
import app.usecase.CameraQueryUseCase
import app.usecase.CameraSettingsUseCase
import app.usecase.CameraStateUseCase
import app.usecase.FetchUseCase
import app.usecase.ObserveByKeyUseCase
import app.usecase.ObserveDataUseCase
import app.usecase.RefreshUseCase
import app.usecase.RepositoryHolder
import app.usecase.SessionHolder
import com.google.android.gms.internal.measurement.f5_2
import com.renvivo.camera.manual.compose.features.billing.BillingViewModel
import com.renvivo.camera.manual.compose.features.main.camera.CameraUseCases
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel

/**
 * Builds a new view model for providerId on every get(). Valid ids are 0 to 5, and any other id
 * throws AssertionError carrying the id.
 */
class ServiceFactory(
    val parentComponent: LoadVideoModesContinuation,
    val moduleComponent: ViewModelComponent,
    val providerId: Int,
) : o9.c_2 {

    override fun get(): Any {
        val appCtx = parentComponent.contextModule.x
        val singleton = moduleComponent.singletonComponent

        fun parent() = parentComponent
        fun module() = moduleComponent
        fun app() = appCtx

        return when (providerId) {

            // Argument order differs between constructors. Here and for id 5 observeData comes
            // first, while ids 3 and 2 pass observeByKey first.
            0 -> AboutViewModel(
                module().observeDataUseCase(),
                module().observeByKeyUseCase()
            )

            1 -> {
                val application = f5_2.m(app())
                // Each use case makes its own get() call on the billing provider. Whether they
                // share one repository depends on that provider.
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

            3 -> CameraprocessorViewModel(
                f5_2.m(app()),
                moduleComponent.observeByKeyUseCase(),
                moduleComponent.observeDataUseCase(),
            )

            // This is camera.viewmodel.CameraViewModel, which is not the same class as the
            // imported CameraViewModel built for id 2.
            5 -> camera.viewmodel.CameraViewModel(
                f5_2.m(app()),
                moduleComponent.observeDataUseCase(),
                moduleComponent.observeByKeyUseCase(),
                parent().appManagerProvider.get() as Analytics,
                CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 2),
                CameraQueryUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 0),
                ObserveByKeyUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 3)
            )

            // Use cases of the same class are told apart only by their integer argument, for
            // example ObserveByKeyUseCase with 2, 3 and 0. Each number must stay with its
            // parameter slot.
            2 -> CameraViewModel(
                // base
                f5_2.m(app()),
                moduleComponent.observeByKeyUseCase(),
                moduleComponent.observeDataUseCase(),
                g3.i_2(singleton.mediaRepositoryProvider.get() as MediaRepository),
                // usecases
                FetchUseCase(singleton.billingRepositoryProvider.get() as BillingRepository),
                CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 2),
                CameraQueryUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 0),
                ObserveByKeyUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 2),
                ObserveByKeyUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 3),
                CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 0),
                a5.a_2().apply { x = singleton.mediaRepositoryProvider.get() as MediaRepository },
                ObserveByKeyUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 0),
                ObserveDataUseCase(singleton.preferencesRepositoryProvider.get() as PreferencesRepository, 1),
                RefreshUseCase(singleton.billingRepositoryProvider.get() as BillingRepository),
                CameraUseCases(
                    CameraQueryUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 1),
                    CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 3)
                ),
                androidx.dynamicanimation.animation.b_2(
                    CameraSettingsUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 1),
                    CameraStateUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 1),
                    CameraStateUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 0),
                    CameraQueryUseCase(singleton.cameraRepositoryProvider.get() as CameraRepository, 2)
                ),
                parent().appManagerProvider.get() as Analytics
            )

            4 -> OnboardingViewModel(
                f5_2.m(app())
            )

            else -> throw AssertionError(providerId)
        }
    }
}
