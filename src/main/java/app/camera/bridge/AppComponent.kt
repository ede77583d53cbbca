package app.camera.bridge

import analytics.FirebaseEventLogger
import android.app.Activity
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import data.DataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import repository.RemoteConfigRepository
import analytics.Analytics
import app.billing.BillingRepository
import app.camera.settings.CameraSettingsRepository
import app.usecase.AcknowledgePurchaseUseCase
import app.usecase.FetchUseCase
import app.usecase.RefreshUseCase
import app.usecase.RepositoryHolder
import app.usecase.SessionHolder
import billing.BillingClientWrapper
import com.renvivo.camera.manual.compose.features.billing.BillingViewModel
import com.renvivo.camera.manual.compose.features.billing.BillingViewModel_Factory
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
import intro.IntroActivityComponent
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

class AppComponent(@JvmField val applicationContextModule: ApplicationContextModule) : ComponentBase() {
    private val app get() = applicationContextModule.applicationContext

    /** One instance, made on first use (as ProviderFactory's kinds are held). */
    private fun single(make: () -> Any?): Provider<Any?> {
        val value by lazy(make)
        return Provider { value }
    }

    // Until ProviderFactory builds: its kinds 2, 1 (DataStore), 6, 5 (analytics) and 8, 7 (remote config).
    @JvmField val dataStoreProvider = single {
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            app.preferencesDataStoreFile("app_prefs")
        }
    }
    @JvmField val dataStoreManagerProvider = single { DataStoreManager(app, dataStoreProvider.get() as DataStore<Preferences>) }
    @JvmField val firebaseAnalyticsProvider = single { FirebaseAnalytics.getInstance(app) }
    /** analytics.Analytics, which ServiceFactory reads under this name. */
    @JvmField val appManagerProvider = single { FirebaseEventLogger(firebaseAnalyticsProvider.get() as FirebaseAnalytics) }
    @JvmField val remoteConfigProvider = single {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(300L).build())
        }
    }
    @JvmField val remoteConfigRepositoryProvider = single {
        RemoteConfigRepository(remoteConfigProvider.get() as FirebaseRemoteConfig, dataStoreManagerProvider.get() as DataStoreManager, app)
    }


    /** The app's preferences DataStore, file "app_prefs" (one instance per file in a process). */
    val preferencesDataStore: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            applicationContextModule.applicationContext.preferencesDataStoreFile("app_prefs")
        }
    }

    private val billingRepository by lazy {
        val context = applicationContextModule.applicationContext
        BillingRepository(context, BillingClientWrapper(context), CameraSettingsRepository(preferencesDataStore))
    }
    val billingRepositoryProvider = Provider { billingRepository }

    /** analytics.Analytics for the view models (a test may put its own). */
    var analyticsProvider: Provider<Analytics> = Provider { appManagerProvider.get() as Analytics }


    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = RetainedComponent(this@AppComponent)
        }
}

class RetainedComponent(@JvmField val singletonComponent: AppComponent) : HiltComponentBase() {
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder =
        object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build(): ActivityComponent = ActivityComponentImpl(singletonComponent)
        }
}

class ActivityComponentImpl(@JvmField val singletonComponent: AppComponent) : ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint, MainActivityComponent, IntroActivityComponent,
    SettingsActivityComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

    // hiltViewModel() in a navigation entry reaches the same keys and builder through this entry point.
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ViewModelComponent.KEYS.associateWith { true }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = this
            override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
            override fun build(): dagger.hilt.android.components.ViewModelComponent =
                ViewModelComponent(singletonComponent)
        }
}

class ViewModelComponent(@JvmField val singletonComponent: AppComponent) :
    dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        IntroViewModel::class.java to Provider { IntroViewModel(singletonComponent.applicationContextModule.applicationContext) },
        BillingViewModel::class.java to BillingViewModel_Factory.create(
            Provider { singletonComponent.applicationContextModule.applicationContext },
            Provider { FetchUseCase(singletonComponent.billingRepositoryProvider.get()) },
            Provider { RefreshUseCase(singletonComponent.billingRepositoryProvider.get()) },
            Provider { RepositoryHolder(singletonComponent.billingRepositoryProvider.get()) },
            Provider { AcknowledgePurchaseUseCase(singletonComponent.billingRepositoryProvider.get()) },
            Provider { SessionHolder(singletonComponent.billingRepositoryProvider.get()) },
            Provider { singletonComponent.analyticsProvider.get() },
        ) as Provider<ViewModel>,
    )

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        @JvmField
        val KEYS: List<Class<*>> = listOf(IntroViewModel::class.java, BillingViewModel::class.java)
    }
}
