/*
 * Holds three startup coroutines for CameraViewModel. logBasicInfo reads the current settings,
 * remote config and camera config, merges them with device and package details, and writes the
 * result to the Firestore "app_open_logs" collection. loadFlows fetches the app config and copies
 * its upgrade and offer fields into the view model's remote config state. produceState feeds a
 * flow into a Compose produce-state scope, but only while a lifecycle is at or above a given
 * state.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.content.pm.PackageInfoCompat
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import identity.DeviceIdentity
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import repository.AppConfigRepository
import repository.AppRepository
import app.usecase.ObserveDataUseCase

class CameraStartupTask {

    // Uploads a snapshot of device info, settings and configs to Firestore on app open.
    suspend fun logBasicInfo(
        observeUseCase: ObserveDataUseCase,
        holder: AppRepository,
        handler: CameraViewModel
    ) {

        // Each first() call suspends until its flow emits. If the remote or camera config is null,
        // nothing is written.
        val settings = observeUseCase.observeData().first()
        // This cast throws a ClassCastException if the delegate is not an AppConfigRepository.
        val remoteConfig = (holder.delegate as AppConfigRepository).dataSource.appConfig.first()
        val cameraConfig = handler.cameraQueryUseCase.loadAll().first()
        if (remoteConfig == null || cameraConfig == null) return

        val context = handler.application
        val premiumUser = settings.isPremiumUser
        val map = settings.toMap()
        val map2 = remoteConfig.toMap()
        val map3 = cameraConfig.toMap()
        // The device id also serves as the Firestore document id, so each device keeps a single
        // document.
        val layerId = DeviceIdentity.getDeviceId(context)
        val layerId2 = DeviceIdentity.getInstallId(context)
        val pm = context.packageManager
        val packageInfo = pm.getPackageInfo(context.packageName, 0)
        val metrics = context.resources.displayMetrics

        // sessionId is an empty string when the preference is absent.
        val fields = hashMapOf(
            "deviceId" to layerId,
            "installId" to layerId2,

            "sessionId" to (context
                .getSharedPreferences("device_identity_prefs", Context.MODE_PRIVATE)
                .getString("session_id", "") ?: ""),

            "appVersion" to packageInfo.versionName,
            "versionCode" to PackageInfoCompat.getLongVersionCode(pm.getPackageInfo(context.packageName, 0)),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "manufacturer" to Build.MANUFACTURER,

            "androidVersion" to Build.VERSION.RELEASE,
            "sdkInt" to Build.VERSION.SDK_INT,

            "locale" to Locale.getDefault().toString(),

            "density" to metrics.density,
            "widthPx" to metrics.widthPixels,
            "heightPx" to metrics.heightPixels,

            "firstInstall" to packageInfo.firstInstallTime,
            "lastUpdate" to packageInfo.lastUpdateTime,

            "isPremiumUser" to premiumUser,

            "general_settings" to map,
            "remote_config" to map2,
            "camera_config" to map3,

            "timestamp" to System.currentTimeMillis()
        )

        Log.d("FirestoreLogger", "logBasicInfo: $fields")
        // With SetOptions.merge, only these fields are overwritten and other fields in the
        // document stay. The returned Task is not awaited, so the function returns before the
        // write finishes.
        FirebaseFirestore.getInstance().collection("app_open_logs").document(layerId).set(fields, SetOptions.merge())
    }

    suspend fun loadFlows(handler: CameraViewModel) {
        // fetchAppConfig returns a Result, and state changes happen only on success.
        handler.dataSource.fetchAppConfig()
            .onSuccess { model ->
                Objects.toString(model)
                // showPremiumGrid is set before the update, so enableOffers is always false for a
                // premium user.
                val premium = handler.cameraPreferences.observe().first()
                handler.showPremiumGrid = premium
                // MutableStateFlow.update applies the copy atomically and reruns it if another
                // writer races it.
                handler.remoteConfigState.update { current ->
                    current.copy(
                        upgradeTitle = model.upgradeTitle,
                        upgradeMessage = model.upgradeMessage,
                        versionCode = model.versionCode,
                        versionName = model.versionName,
                        enableOffers = model.enableOffers && !handler.showPremiumGrid,
                        selectedOffer = model.selectedOffer
                    )
                }
            }
            .onFailure { it.message }
    }

    suspend fun produceState(
        flowScope: ProduceStateScope<Any?>,
        lifecycleOwner: LifecycleOwner,
        activeState: Lifecycle.State,
        permissionAccess: CoroutineContext,
        permissionAccess1: Flow<Any?>
    ) {
        // The block starts each time the lifecycle reaches activeState and is cancelled when it
        // drops below. This call suspends until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(activeState) {
            // With EmptyCoroutineContext the flow is collected in place without a context switch.
            // Otherwise it is collected inside the given context. Each emitted value replaces
            // flowScope.value.
            if (permissionAccess == EmptyCoroutineContext) permissionAccess1.collect { flowScope.value = it }
            else withContext(permissionAccess) { permissionAccess1.collect { flowScope.value = it } }
        }
    }
}
