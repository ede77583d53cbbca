/*
 * Starts the app under Robolectric, taps the row labelled MICROPHONE and logs a purchase click
 * directly, then reads back the analytics event file and the device's Firestore log document.
 */
package analytics

import app.camera.bridge.AppComponent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.renvivo.camera.manual.AppScreen
import dagger.hilt.android.EntryPointAccessors
import identity.DeviceIdentity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickAnalyticsTest {
    /**
     * A tap on a permission row logs its click through the app's analytics; an event's null
     * params stay out; each event is mirrored into the device's log document.
     */
    @Test
    fun eventsAreLoggedAndMirrored() {
        val screen = AppScreen().start()
        // The label is matched ignoring case, so an upper-case label still finds the row.
        screen.tap("MICROPHONE")
        val app = screen.activity.application
        val analytics = EntryPointAccessors.fromApplication(app, AppComponent::class.java).appManagerProvider.get() as Analytics
        analytics.logEvent(app, BillingPurchaseClickEvent("sub_yearly", null))

        // The null price is absent from the event file's line but kept as a null in the mirrored
        // document.
        assertEquals(listOf("Microphone {}", "billing_purchase_click {product_id=sub_yearly, screen=billing}"),
            FirebaseAnalytics.getInstance(app).eventsFile.readLines())
        val doc = FirebaseFirestore.getInstance().collection("app_open_logs")
            .document(DeviceIdentity.getDeviceId(app)).get().result!!
        assertEquals(mapOf("screen" to "billing", "product_id" to "sub_yearly", "price" to null),
            doc.data!!["billing_purchase_click"])
        // The document's keys are the event names, so no other event reached it.
        assertEquals(setOf("Microphone", "billing_purchase_click"), doc.data!!.keys)
    }
}
