/*
 * Runs one of two suspend actions chosen by an integer kind, using the captured object and an
 * optional input set before the call. Kind 8 serialises the captured app config to JSON and stores
 * it in the preferences passed as the argument. Every other kind treats captured as a billing
 * repository and input as a purchase list, and writes one Firestore document per purchased item
 * into the "purchases" collection, merged with any fields already there. The purchase path needs
 * input assigned, through the secondary constructor or the field, before invoke runs, or the cast
 * to a list fails.
 */
package androidx.lifecycle

import androidx.datastore.preferences.core.MutablePreferences
import app.billing.BillingRepository
import com.android.billingclient.api.Purchase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import com.renvivo.camera.manual.compose.data.model.billingToJson
import app.camera.settings.CameraSettingsRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlin.coroutines.Continuation

/**
 * Suspend lambda whose body is selected by [kind]: 8 stores the remote config in the preferences
 * it is given, any other kind logs the purchases in [input] (the purchase log). The library kinds
 * R8 merged in are in SuspendActionLambdaLibrary.kt.
 */
class SuspendActionLambda(
    @JvmField val captured: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {
    /**
     * Stays null unless assigned; the non-8 branch casts it to a purchase list and fails on null.
     */
    @JvmField
    var input: Any? = null

    /** Used by kind 9, which needs its input set when the instance is built. */
    constructor(
        input: Any?,
        captured: Any?,
        completion: Continuation<*>?,
        kind: Int,
    ) : this(captured, completion, kind) {
        this.input = input
    }

    /**
     * The argument is read only by kind 8; the purchase branch ignores it.
     */
    override suspend fun invoke(p1: Any?) {
        when (kind) {
            8 -> {
                (p1 as MutablePreferences)[CameraSettingsRepository.APP_CONFIG_KEY] = billingToJson(this.captured as AppConfigModel)
            }

            else -> {
                val arrayList: ArrayList<Purchase> = this.input as ArrayList<Purchase>
                val billingRepository: BillingRepository = (this.captured as BillingRepository)
                // Only purchases in state 1, the Play Billing purchased state, are recorded;
                // pending and unspecified ones are skipped.
                arrayList.forEach { purchase: Purchase ->
                    if (purchase.getPurchaseState() == 1) {
                        run {
                            // A per-install identifier is kept in private (mode 0) shared
                            // preferences, so every record from one install carries the same
                            // deviceId.
                            val sharedPreferences =
                                billingRepository.context.getSharedPreferences("device_identity_prefs", 0)
                            var string = sharedPreferences.getString("device_id", null as String?)
                            // On first use a random UUID is generated and saved with apply, which
                            // writes asynchronously, and later calls reuse it.
                            if (string == null) {
                                string = UUID.randomUUID().toString()
                                sharedPreferences.edit().putString("device_id", string).apply()
                            }
                            // first() throws if the purchase lists no products.
                            val str2 = purchase.products.first()
                            val t = app.billing.purchaseExpiryTime(purchase)
                            // SimpleDateFormat uses the device's default time zone, while
                            // Locale.US keeps the digits ASCII.
                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(purchase.getPurchaseTime()))
                            var orderId = purchase.getOrderId()
                            // The document id falls back to the purchase token when there is no
                            // order id, but the orderId field in the map still stores the raw
                            // value.
                            if (orderId == null) {
                                orderId = purchase.getPurchaseToken()
                            }
                            // Every character outside letters, digits, "_" and "-" becomes "_" in
                            // the document id, so "/" can never split the path; for example
                            // "GPA.12-34" becomes "GPA_12-34".
                            val compile = Pattern.compile("[^A-Za-z0-9_-]")
                            // isExpired and timestamp each read the clock separately while the map
                            // is built.
                            val k2Var = mapOf(
                                "deviceId" to string,
                                "productId" to str2,
                                "orderId" to purchase.getOrderId(),
                                "expiryTime" to t,
                                "isExpired" to (System.currentTimeMillis() > t),
                                "purchaseToken" to purchase.getPurchaseToken(),
                                "purchaseTimeFormat" to format,
                                "purchaseTime" to purchase.getPurchaseTime(),
                                "acknowledged" to purchase.isAcknowledged(),
                                "purchaseState" to purchase.getPurchaseState(),
                                "originalJson" to purchase.getOriginalJson(),
                                "signature" to purchase.getSignature(),
                                "timestamp" to System.currentTimeMillis(),
                            )
                            // Any throwable from the write is caught, so one failed purchase
                            // does not stop the rest of the list.
                            val obj =
                                runCatching {
                                    ((FirebaseFirestore.getInstance().collection("purchases").document(compile.matcher(orderId).replaceAll("_")))
                                        .set(k2Var, SetOptions.merge()))
                                }
                            val error = obj.exceptionOrNull()
                            if (error != null) {
                                error.message
                            }
                        }
                    }
                }
            }
        }
    }
}
