/*
 * Extension functions that run CameraViewModel's background work: they feed remote config, premium
 * and billing results into the view model's state, trigger startup fetching, and write device and
 * app details to the Firestore app_open_logs collection. observeConfig and
 * observePremiumStateRemote keep collecting until cancelled or their flow completes, while the
 * others finish after one pass.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import identity.DeviceIdentity
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@Suppress("UNCHECKED_CAST")
suspend fun CameraViewModel.observeConfig() {
    val flow = configRepository.observe()
    // collectLatest cancels an unfinished collectRemoteConfiguration when a newer config arrives,
    // so a stale config cannot finish after a newer one.
    flow.collectLatest { collectRemoteConfiguration(it) }
}

suspend fun CameraViewModel.observeBillingState() {
    // Both outcomes clear isLoading; success replaces products and clears error, and failure keeps
    // the previous products and stores the message or a default text.
    configUseCase.refresh()
        .onSuccess { products ->
            products.forEach { it.toString() }
            billingState.update { it.copy(isLoading = false, products = products, error = null) }
        }
        .onFailure { e ->
            billingState.update {
                it.copy(
                    isLoading = false,
                    error = e.message ?: "Failed to load products."
                )
            }
        }
}

suspend fun CameraViewModel.observePremiumStateRemote() {
    cameraPreferences.observe().collect { updatePremiumConfigs(it) }
}

suspend fun CameraViewModel.initializeStartup() {
    cameraUseCase.fetch()
}

suspend fun CameraViewModel.logFirstOpen() {
    // Reads the current premium flag once instead of collecting.
    val isPremiumNow = cameraPreferences.observe().first()
    val context = application

    val deviceId = DeviceIdentity.getDeviceId(context)
    val installId = DeviceIdentity.getInstallId(context)

    val sessionPrefs = context.getSharedPreferences("device_identity_prefs", Context.MODE_PRIVATE)
    val sessionId = sessionPrefs.getString("session_id", "") ?: ""

    val pm = context.packageManager
    val packageInfo = pm.getPackageInfo(context.packageName, 0)
    val versionCode = PackageInfoCompat.getLongVersionCode(pm.getPackageInfo(context.packageName, 0))

    val dm = context.resources.displayMetrics

    val payload = hashMapOf(
        "deviceId" to deviceId,
        "installId" to installId,
        "sessionId" to sessionId,
        "appVersion" to packageInfo.versionName,
        "versionCode" to versionCode,
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "manufacturer" to Build.MANUFACTURER,
        "androidVersion" to Build.VERSION.RELEASE,
        "sdkInt" to Build.VERSION.SDK_INT,
        "locale" to Locale.getDefault().toString(),
        "density" to dm.density,
        "widthPx" to dm.widthPixels,
        "heightPx" to dm.heightPixels,
        "firstInstall" to packageInfo.firstInstallTime,
        "lastUpdate" to packageInfo.lastUpdateTime,
        "isPremiumUser" to isPremiumNow,
        "timestamp" to System.currentTimeMillis()
    )
    // Merge writes these fields into the document keyed by deviceId, creating it if absent and
    // keeping fields not listed here.
    FirebaseFirestore.getInstance()
        .collection("app_open_logs")
        .document(deviceId)
        .set(payload, SetOptions.merge())
}

suspend fun CameraViewModel.emitVoidActionAfterSettle() {
    // Waits 150 ms before sending VoidAction, which a CameraEventCollector with a nonzero case
    // index answers by restarting the camera.
    delay(150)
    actionChannel.emit(CameraEvent.VoidAction)
}
