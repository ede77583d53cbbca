package app.billing

import com.android.billingclient.api.Purchase
import java.util.Calendar

/**
 * When a purchase stops counting: a subscription one period (week, month or year, as its product id
 * names it) after it was bought; a one-time purchase never.
 */
fun purchaseExpiryTime(purchase: Purchase): Long {
    val productId = purchase.products.firstOrNull().orEmpty()
    val field = when {
        "week" in productId -> Calendar.WEEK_OF_YEAR
        "month" in productId -> Calendar.MONTH
        "year" in productId || "annual" in productId -> Calendar.YEAR
        else -> return Long.MAX_VALUE
    }
    return Calendar.getInstance().apply { timeInMillis = purchase.purchaseTime; add(field, 1) }.timeInMillis
}
