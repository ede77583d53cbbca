/*
 * Wires a chain of dependency-injection components by hand. AppComponent holds the app-wide
 * singletons as lazily made providers and hands out a builder for RetainedComponent. That
 * builder's activity builder makes ActivityComponentImpl, whose view model builder makes a
 * ViewModelComponent per view model. Each lower component keeps only the AppComponent reference,
 * so they all reach the same singletons. ViewModelComponent maps each view model class to a
 * ServiceFactory by id, and KEYS lists the same classes that ActivityComponentImpl turns into its
 * key map.
 */
package app.camera.bridge

import android.app.Activity
import android.app.Application
import com.renvivo.camera.manual.compose.features.billing.BillingViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import app.usecase.CameraLimitUseCase
import app.usecase.ObserveDataUseCase
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel
import app.compose.lazyitems.AboutViewModel
import intro.IntroActivityComponent
import repository.PreferencesRepository
import settings.SettingsViewModel
import javax.inject.Provider
import onboarding.IntroViewModel
import settings.SettingsActivityComponent

/**
 * The app's singleton component, written out as Hilt would generate it: it builds the
 * activity-retained component, which builds each activity's component, whose view model factory
 * builds a [ViewModelComponent] per view model.
 */
/** The application, as the singleton component's providers read it. */
class ApplicationContextModule(@JvmField val applicationContext: Application)

/**
 * The provider fields are assigned in declaration order during construction, but DoubleCheck
 * defers each ProviderFactory call to the first get. A factory that reads another provider of this
 * component therefore finds it already set.
 */
class AppComponent(@JvmField val applicationContextModule: ApplicationContextModule) : ComponentBase() {
    // The singletons, held as Hilt holds them (DoubleCheck: made once, on first get), each built
    // by its ProviderFactory kind. The DataStore allows one instance per file in a process.
    @JvmField val cameraRepositoryProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 0))
    /**
     * AppState.count reads this provider as CameraSettingsRepository to add to the photo and video
     * counts.
     */
    @JvmField val dataStoreManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 1))
    @JvmField val dataStoreProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 2))
    @JvmField val billingRepositoryProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 3))
    @JvmField val billingManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 4))
    /** analytics.Analytics, which ServiceFactory reads under this name (a test may put its own). */
    @JvmField var appManagerProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 5))
    @JvmField val firebaseAnalyticsProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 6))
    @JvmField val remoteConfigRepositoryProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 7))
    @JvmField val remoteConfigProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 8))
    /**
     * The view-model-scoped use cases in ViewModelComponent cast this provider's value to
     * PreferencesRepository, so every use case shares one repository.
     */
    @JvmField val preferencesRepositoryProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 9))

    /**
     * The builder ignores the holder it is given. Each build makes a new RetainedComponent that
     * has its own lifecycle but shares this component's singletons.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = RetainedComponent(this@AppComponent)
        }
}

/**
 * Keeps the singleton component only to pass it down to each activity component it builds.
 */
class RetainedComponent(@JvmField val singletonComponent: AppComponent) : HiltComponentBase() {
    /**
     * One lifecycle per retained component, and getActivityRetainedLifecycle returns this same
     * instance on every call.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder =
        object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            // The activity passed to activity() is not stored. Each build returns a fresh
            // ActivityComponentImpl that carries nothing per activity beyond the singleton
            // reference.
            override fun build(): ActivityComponent = ActivityComponentImpl(singletonComponent)
        }
}

class ActivityComponentImpl(@JvmField val singletonComponent: AppComponent) : ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint, MainActivityComponent, IntroActivityComponent,
    SettingsActivityComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /**
     * Pairs the key map with the result of getViewModelComponentBuilder, which is a new builder
     * object on each call.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

    // hiltViewModel() in a navigation entry reaches the same keys and builder through this entry point.
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ViewModelComponent.KEYS.associateWith { true }

    /**
     * Every value in the key map is true; for example, the six classes in KEYS give six entries.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = this
            override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
            // The handle and lifecycle are dropped. Each view model gets a new ViewModelComponent,
            // yet all of them reach the same singletons.
            override fun build(): dagger.hilt.android.components.ViewModelComponent =
                ViewModelComponent(singletonComponent)
        }
}

/**
 * Builds the class-to-provider map on each call; every provider is a ServiceFactory that carries
 * this component and the id of its view model.
 */
class ViewModelComponent(@JvmField val singletonComponent: AppComponent) :
    dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    // The view model ids of ServiceFactory: 0 about, 1 billing, 2 camera, 3 settings, 4 intro,
    // 5 the settings activity's camera settings.
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        AboutViewModel::class.java to 0,
        BillingViewModel::class.java to 1,
        CameraViewModel::class.java to 2,
        SettingsViewModel::class.java to 3,
        IntroViewModel::class.java to 4,
        camera.viewmodel.CameraViewModel::class.java to 5,
    ).mapValues { (_, id) -> ServiceFactory(singletonComponent, this, id) as Provider<ViewModel> }

    // The view-model-scoped use cases of the settings and about screens.
    fun observeDataUseCase() = ObserveDataUseCase(singletonComponent.preferencesRepositoryProvider.get() as PreferencesRepository, 0)

    /**
     * Each call makes a new use case; only the repository inside it is shared, because it comes
     * from the DoubleCheck singleton.
     */
    fun observeByKeyUseCase() = CameraLimitUseCase(singletonComponent.preferencesRepositoryProvider.get() as PreferencesRepository, 0)

    /**
     * No class is registered for assisted creation, so this map is always empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        // ActivityComponentImpl builds its key map from this list, so a view model added to
        // getHiltViewModelMap must also be added here for its key to appear.
        @JvmField
        val KEYS: List<Class<*>> = listOf(
            AboutViewModel::class.java, BillingViewModel::class.java, CameraViewModel::class.java,
            SettingsViewModel::class.java, IntroViewModel::class.java, camera.viewmodel.CameraViewModel::class.java,
        )
    }
}
