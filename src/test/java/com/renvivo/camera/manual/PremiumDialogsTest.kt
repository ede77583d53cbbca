/*
 * Renders two premium composables directly with AppScreen.show, with no activity flow around them,
 * and checks their texts and which callbacks their buttons fire. The gate sheet's lambdas append
 * to one list, so the test checks both which callbacks ran and their order. The discount dialog
 * hands back the product id it buys.
 */
package com.renvivo.camera.manual

import app.dialogs.DiscountOfferDialog
import app.dialogs.PremiumGateSheet
import com.renvivo.camera.manual.compose.data.model.RemoteOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumDialogsTest {
    @Test
    fun gateShowsTheOfferAndUnlockGoesOn() {
        val taps = mutableListOf<String>()
        val screen = AppScreen().show {
            // The three lambdas record upgrade, dismiss and offer, so the list shows which buttons
            // reached which callback.
            PremiumGateSheet(true, "Pro only", { taps += "upgrade" }, { taps += "dismiss" }, { taps += "offer" }, true, "50% off")
        }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("PRO FEATURE", "Pro only", "50% off", "NOT NOW")))
        screen.tap("UNLOCK PRO")
        screen.tap("50% off")
        // NOT NOW is never tapped, so no dismiss entry may appear.
        assertEquals(listOf("upgrade", "offer"), taps)
    }

    @Test
    fun offerShowsDiscountedPriceAndCountdownAndBuysItsProduct() {
        var bought: String? = null
        // 90,061,900 ms is 86,400,000 + 3,600,000 + 60,000 + 1,900, or 1 day, 1 hour, 1 minute and
        // 1.9 s. The countdown therefore reads 1d 01:01:01, or 1d 01:01:00 once time passes, which
        // is why only the prefix up to the tens of seconds is matched.
        val offer = RemoteOffer(productId = "sub_yearly", name = "Yearly", price = 20f, discountPercent = 50,
            offerEndTimeMillis = System.currentTimeMillis() + 90_061_900)
        val screen = AppScreen().show { DiscountOfferDialog(offer, emptyList(), { bought = it }, {}) }
        val texts = screen.texts()
        // Half of the 20 price gives the $10.00 shown next to the $20.00 original.
        assertTrue(texts.toString(), texts.containsAll(listOf("Save 50%", "$20.00", "$10.00", "Log & Flat Video Profiles")) && texts.any { it.startsWith("1d 01:01:0") })
        screen.tap("Get offer")
        assertEquals("sub_yearly", bought)
    }
}
