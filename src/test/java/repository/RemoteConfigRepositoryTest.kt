/*
 * Tests RemoteConfigRepository, taken from the app's Hilt graph and fed a JSON file whose path the
 * remoteconfig.file system property holds. A config under app_config is parsed into the model and
 * stored in the data source; JSON without app_config, or a file that can't be read, gives the
 * default config.
 */
package repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.camera.bridge.AppComponent
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val repository = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
        .remoteConfigRepositoryProvider.get() as RemoteConfigRepository

    /**
     * System properties are JVM-wide, so clearing this after each test keeps one test's file from
     * reaching the next.
     */
    @After fun clear() { System.clearProperty("remoteconfig.file") }

    private fun serve(json: String) = System.setProperty("remoteconfig.file",
        File.createTempFile("remote", ".json").apply { writeText(json) }.path)

    @Test
    fun fileConfigIsParsedAndStored() = runBlocking {
        serve("""{"app_config": {"status_upgrade": 2, "version_code": 99, "version_name": "9.9",
            "upgrade_title": "New", "billing_product_ids_subs": ["sub_weekly"], "enable_offers": true,
            "selected_offers": {"productId": "sub_yearly", "price": 9.5, "discount_percent": 40}}}""")
        val model = repository.fetchAppConfig().getOrThrow()
        // In-app product ids missing from a present app_config come back as an empty list, unlike
        // the one_time_purchase default seen when app_config itself is missing.
        assertEquals(listOf(2, 99, "9.9", "New", listOf("sub_weekly"), emptyList<String>(), true, "sub_yearly", 40),
            listOf(model.statusUpgrade, model.versionCode, model.versionName, model.upgradeTitle, model.productIdsSubs,
                model.productIdsInApp, model.enableOffers, model.selectedOffer?.productId, model.selectedOffer?.discountPercent))
        assertEquals(model, repository.dataSource.appConfig.first())
    }

    @Test
    fun withoutAFetchedConfigTheDefaultsServe() = runBlocking {
        serve("""{"other": 1}""")
        val model = repository.fetchAppConfig().getOrThrow()
        assertEquals(listOf(0, listOf("one_time_purchase"), listOf("sub_monthly", "sub_yearly"), null),
            listOf(model.statusUpgrade, model.productIdsInApp, model.productIdsSubs, model.selectedOffer))
        assertEquals(model, repository.appConfig.first())
        // A fetch that fails (the server can't be reached) leaves the defaults too.
        System.setProperty("remoteconfig.file", File(app.cacheDir, "unreachable.json").path)
        assertEquals(model, repository.fetchAppConfig().getOrThrow())
    }
}
