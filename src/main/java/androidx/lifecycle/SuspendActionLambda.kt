package androidx.lifecycle

import app.billing.BillingRepository
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.cu1
import com.google.android.gms.internal.ads.s21
import com.google.android.gms.internal.ads.t21
import com.google.android.gms.internal.ads.w21
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import com.renvivo.camera.manual.compose.data.model.billingToJson
import com.renvivo.camera.manual.compose.features.main.camera.CameraActionInvoker
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import app.camera.settings.CameraSettingsRepository
import viewmodel.CameraStateHolder
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.regex.Pattern

/** Two-argument suspend lambda whose body is selected by [kind]. */
class SuspendActionLambda(
    @JvmField val captured: Any?,
    completion: fa.d_2?,
    @JvmField val kind: Int,
) : ha.i_2(2, completion), pa.n_2 {
    @JvmField
    var input: Any? = null

    /**
     * Used by kinds 2 and 9, which need their input set when the instance is built rather than
     * taken from create's argument.
     */
    constructor(
        input: Any?,
        captured: Any?,
        completion: fa.d_2?,
        kind: Int,
    ) : this(captured, completion, kind) {
        this.input = input
    }

    override fun create(
        obj: Any?,
        completion: fa.d_2,
    ): fa.d_2 =
        when (kind) {
            0 ->
                SuspendActionLambda(
                    captured as LifecycleCoroutineScopeImpl,
                    completion,
                    0,
                ).also {
                    it.input = obj
                }

            1 ->
                SuspendActionLambda(
                    captured as s21,
                    completion,
                    1,
                ).also {
                    it.input = obj
                }

            // Kind 2 ignores obj and carries this instance's input forward, the same as kind 9.
            2 ->
                SuspendActionLambda(
                    this.input as com.google.android.gms.internal.consent_sdk.d_2,
                    captured as CameraUiState,
                    completion,
                    2,
                )

            3 ->
                SuspendActionLambda(
                    captured as CameraViewModel,
                    completion,
                    3,
                ).also {
                    it.input = obj
                }

            4 ->
                SuspendActionLambda(
                    captured as e1.h1_2,
                    completion,
                    4,
                ).also {
                    it.input = obj
                }

            5 ->
                SuspendActionLambda(
                    captured as Set<*>,
                    completion,
                    5,
                ).also {
                    it.input = obj
                }

            6 ->
                SuspendActionLambda(
                    captured as pa.k_2,
                    completion,
                    6,
                ).also {
                    it.input = obj
                }

            7 ->
                SuspendActionLambda(
                    captured as k2.c_2,
                    completion,
                    7,
                ).also {
                    it.input = obj
                }

            8 ->
                SuspendActionLambda(
                    captured as AppConfigModel,
                    completion,
                    8,
                ).also {
                    it.input = obj
                }

            9 ->
                SuspendActionLambda(
                    this.input as ArrayList<*>,
                    captured as BillingRepository,
                    completion,
                    9,
                )

            else ->
                SuspendActionLambda(
                    captured as CameraStateHolder,
                    completion,
                    10,
                ).also {
                    it.input = obj
                }
        }

    /**
     * Each call builds a fresh instance through create, so the template's own input is never
     * changed. Kinds 1, 4 and 5 return the body's result; kind 7 throws, and every other kind
     * returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
                Unit
            }

            1 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
            }

            2 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
                Unit
            }

            3 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
                Unit
            }

            4 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
            }

            5 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
            }

            6 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
                Unit
            }

            7 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
                // Unreachable in practice, because kind 7's body always throws first.
                throw NullPointerException()
            }

            8 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
                Unit
            }

            9 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
                Unit
            }

            else -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambda).invokeSuspend(Unit)
                Unit
            }
        }
    }

    override fun invokeSuspend(it: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = this.input as id.w_2
                val obj: LifecycleCoroutineScopeImpl = this.captured as LifecycleCoroutineScopeImpl
                val lifecycle: n_2 = obj.x
                // When the lifecycle state is at or past INITIALIZED, the scope registers on the
                // lifecycle; otherwise id.y.d is applied to the caller's context.
                if ((lifecycle as u)
                        .d
                        .compareTo(
                            m_2.INITIALIZED,
                        ) >= 0
                ) {
                    lifecycle.a(obj)
                } else {
                    id.y.d(scope.coroutineContext, null)
                }
                return Unit
            }

            1 -> {
                // Works on a builder made from input. The entry keyed by data.C() is put into the
                // map, so a repeated id keeps the latest data.
                val builder: cu1 = (this.input as w21).r() as t21
                Collections.unmodifiableMap((builder.y as w21).A())
                val data = this.captured as s21
                val queryId: String = data.C()
                builder.b()
                (builder.y as w21).D().put(queryId, data)
                return builder.d() as w21
            }

            2 -> {
                val holder = this.input as com.google.android.gms.internal.consent_sdk.d_2
                (holder.h as CameraActionInvoker).invoke()
                val uiState = holder.b as ld.a1_2
                val uiState2: CameraUiState = this.captured as CameraUiState
                // Retries until i accepts the swap from the value just read. The state always ends
                // as uiState2, whatever was read, so nothing is merged.
                while (true) {
                    val obj: Any? = uiState.value
                    if (uiState.i(obj, uiState2)) {
                        return Unit
                    }
                }
            }

            3 -> {
                val uiState2: CameraUiState? = this.input as CameraUiState?
                if (uiState2 == null) {
                    return Unit
                }
                val obj2: CameraViewModel = (this.captured as CameraViewModel)
                val xVar: ld.a1_2 = obj2.uiState
                xVar.k(null, uiState2)
                obj2.onUiStateRestored()
                return Unit
            }

            4 -> {
                val b0 = this.input as e1.h1_2
                // True only when input is an e1.d_2 whose a is not above the captured one; for
                // example, 3 against 5 gives true, and 5 against 3 gives false.
                return b0 is e1.d_2 && b0.a <= (this.captured as e1.d_2).a
            }

            5 -> {
                val keys = (this.input as i1.a_2).a().keys
                val names = keys.map { key -> (key as i1.d_2).a }
                val keysToMigrate = this.captured as Set<*>
                // The all-keys marker always migrates; otherwise migrate while a requested key is missing.
                if (keysToMigrate === h1.j_2.a) {
                    return true
                }
                // With keys {a, b} and requested {a, c}, the result is true because c is absent.
                // An empty request set gives false.
                return keysToMigrate.any { name -> !names.contains(name as String) }
            }

            6 -> {
                (this.captured as pa.k_2).invoke(this.input as i1.a_2)
                return Unit
            }

            7 -> {
                throw NullPointerException()
            }

            8 -> {
                (this.input as i1.a_2).e(CameraSettingsRepository.APP_CONFIG_KEY, billingToJson(this.captured as AppConfigModel))
                return Unit
            }

            9 -> {
                val arrayList: ArrayList<Purchase> = this.input as ArrayList<Purchase>
                val billingRepository: BillingRepository = (this.captured as BillingRepository)
                arrayList.forEach { purchase: Purchase ->
                    if (purchase.getPurchaseState() == 1) {
                        run {
                            val sharedPreferences =
                                billingRepository.context.getSharedPreferences("device_identity_prefs", 0)
                            var string = sharedPreferences.getString("device_id", null as String?)
                            // The id is generated once and then reused on later runs. apply()
                            // writes it in the background.
                            if (string == null) {
                                string = UUID.randomUUID().toString()
                                sharedPreferences.edit().putString("device_id", string).apply()
                            }
                            val str2 = ca.u.r0(purchase.products) as String
                            val t = app.billing.purchaseExpiryTime(purchase)
                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(purchase.getPurchaseTime()))
                            var orderId = purchase.getOrderId()
                            // The document id falls back to the purchase token, while the map's
                            // orderId field keeps the raw value, which may be null.
                            if (orderId == null) {
                                orderId = purchase.getPurchaseToken()
                            }
                            // Every character outside letters, digits, '_' and '-' becomes '_', so
                            // "GPA.12/3" gives "GPA_12_3". This also keeps '/' from acting as a
                            // Firestore path separator.
                            val compile = Pattern.compile("[^A-Za-z0-9_-]")
                            // isExpired compares t with the clock at the moment the map is built;
                            // timestamp reads the clock again.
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
                            // Any throwable from the write is caught and wrapped by ra.a_2.j, so
                            // one failed purchase does not stop the rest of the list.
                            val obj: Any? =
                                try {
                                    ((FirebaseFirestore.getInstance().collection("purchases").document(compile.matcher(orderId).replaceAll("_")))
                                        .set(k2Var, SetOptions.merge()))
                                } catch (th2: Throwable) {
                                    ra.a_2.j(th2)
                                }
                            val error = ba.n_2.a(obj)
                            if (error != null) {
                                error.message
                            }
                        }
                    }
                }
                return Unit
            }

            else -> {
                val uiState: CameraUiState? = this.input as CameraUiState?
                Objects.toString(uiState)
                // A null state leaves the holder untouched.
                if (uiState == null) {
                    return Unit
                }
                val xVar: ld.a1_2 = (this.captured as CameraStateHolder).uiState
                xVar.k(null, uiState)
                return Unit
            }
        }
    }
}
