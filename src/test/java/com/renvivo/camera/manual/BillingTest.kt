/*
 * Drives the settings activity's billing route through AppScreen and checks three things: what the
 * screen shows, which analytics and purchase log lines are written, and the stored premium flag.
 * Purchases are seeded on BillingClient before the screen is built. They are cleared after every
 * test, so one test's purchases never reach another's restore. billing() has to come before any
 * tap, because it returns only once the plan list is on screen. restore() taps the restore button
 * and waits for either result title before reading the texts. premium() blocks the test thread
 * until the repository's premium flow gives its first value.
 */
package com.renvivo.camera.manual

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.camera.bridge.AppComponent
import app.camera.settings.CameraSettingsRepository
import com.android.billingclient.api.BillingClient
import com.renvivo.camera.manual.analytics.Screen
import com.renvivo.camera.manual.compose.features.home.SettingsActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app = ApplicationProvider.getApplicationContext<CameraApplication>()
    /**
     * A getter, so every use reads the component from the application again instead of keeping one
     * captured at construction.
     */
    private val component get() = app.generatedComponent() as AppComponent
    /**
     * Runs after every test. Without it, a purchase added by addPurchaseForTest would still be
     * found by the next test's restore.
     */
    @After
    fun noPurchases() = BillingClient.clearPurchasesForTest()

    /** The billing route, once its plans are loaded (the stored config is read on an IO thread). */
    private fun billing() = AppScreen().start(Intent(app, SettingsActivity::class.java).putExtra("route", "billing"))
        .also { screen -> settle(screen) { screen.texts().contains("UNLOCK PRO MODE") } }

    /**
     * Casts the provided manager to CameraSettingsRepository to reach premiumFlow. first() returns
     * the current value, so the assertion sees what is stored at that moment.
     */
    private fun premium() = runBlocking { (component.dataStoreManagerProvider.get() as CameraSettingsRepository).premiumFlow().first() }

    /** Waits until [done], for up to 10 s; the app's clock runs with it (the restore waits a second on the main thread). */
    private fun settle(screen: AppScreen, done: () -> Boolean) = screen.waitUntil(100, done)

    private fun restore(screen: AppScreen): List<String> {
        screen.tap("Restore purchases")
        // These two titles cover both outcomes, failure with its reason and success, so this one
        // wait serves every restore in the class.
        settle(screen) { screen.texts().any { it == "Unable to verify purchase" || it == "Premium Verified" } }
        return screen.texts()
    }

    @Test
    fun billingRouteListsPlansAndBuyEndsUnpaid() {
        val screen = billing()
        val texts = screen.texts()
        // Passing the texts as the message prints what was on screen when a plan label is missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("UNLOCK PRO MODE", "One Time Purchase", "Sub Monthly", "Sub Yearly")))
        screen.tap("Sub Yearly")
        screen.tap("Unlock Pro")
        // One plan pick and one buy tap must each leave their event name in the log file under
        // filesDir.
        val events = java.io.File(app.filesDir, "analytics_events.log").readText()
        assertTrue(events, "billing_plan_selected" in events && "billing_purchase_click" in events)
        // No paid flow was queued, so the purchase ends unpaid: premium stays false and the plan
        // list is still showing.
        assertFalse(premium())
        assertTrue(screen.texts().contains("Sub Yearly"))
    }

    @Test
    fun restoreWithNoPurchaseFindsNothing() {
        val texts = restore(billing())
        assertTrue(texts.toString(), texts.containsAll(listOf("Unable to verify purchase", "No active purchases were detected.")))
        assertFalse(premium())
    }

    @Test
    fun onlyAnUnexpiredPurchaseUnlocksPremium() {
        val day = TimeUnit.DAYS.toMillis(1)
        // A monthly subscription bought 40 days ago is past its month, so the restore reports it
        // expired.
        BillingClient.addPurchaseForTest("sub_monthly", BillingClient.ProductType.SUBS, System.currentTimeMillis() - 40 * day)
        val screen = billing()
        assertTrue(restore(screen).contains("Your premium subscription has expired."))
        assertFalse(premium())
        // The purchase log keeps the purchase the check found, expired as it is.
        val logs = java.io.File(app.filesDir, "firestore/purchases").listFiles().orEmpty().map { it.readText() }
        // single() also fails when there is no log file or more than one, so exactly one purchase
        // was logged.
        assertTrue(logs.toString(), logs.single().let { "sub_monthly" in it && "\"isExpired\": true" in it })

        // A yearly subscription bought one day ago is well inside its term.
        BillingClient.addPurchaseForTest("sub_yearly", BillingClient.ProductType.SUBS, System.currentTimeMillis() - day)
        // Advances the main looper's clock 3 s, so the first restore's delayed work has run out
        // before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(restore(screen).contains("Premium is active. Thank you for supporting us ❤\uFE0F"))
        assertTrue(premium())
    }

    @Test
    fun aPaidFlowIsAcknowledgedAndUnlocks() {
        // Queued before the screen starts, so the next purchase flow ends paid.
        BillingClient.payNextFlowForTest()
        val screen = billing()
        screen.tap("Sub Yearly")
        screen.tap("Unlock Pro")
        settle(screen) { screen.texts().contains("PRO UNLOCKED") }
        // Repeats the wait's condition, so a wait that ran out fails here with the on-screen
        // texts.
        assertTrue(screen.texts().toString(), screen.texts().contains("PRO UNLOCKED"))
        assertTrue(premium())
        screen.tap("Continue")
        // Continue on the unlocked screen closes the activity.
        assertTrue(screen.activity.isFinishing)
    }
}
