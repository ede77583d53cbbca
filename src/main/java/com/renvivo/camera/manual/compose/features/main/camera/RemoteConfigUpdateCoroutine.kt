/*
 * Records a remote config map to Firestore and Logcat under a device id kept in shared
 * preferences.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import java.util.UUID

suspend fun CameraViewModel.logRemoteConfig(config: Map<String, Any?>) {
    val context = application
    val prefs = context.getSharedPreferences("device_identity_prefs", Context.MODE_PRIVATE)
    var deviceId = prefs.getString("device_id", null)
    // The first call stores a random UUID, so later calls reuse the same document id.
    if (deviceId == null) {
        deviceId = UUID.randomUUID().toString()
        prefs.edit().putString("device_id", deviceId).apply()
    }

    val payload = hashMapOf(
        "remote_config" to config
    )
    Log.e("UserDebugLogger", "------------------------")
    Log.e("UserDebugLogger", "key: " + "remote_config")
    Log.e("UserDebugLogger", "deviceId: $deviceId")
    Log.e("UserDebugLogger", "data: $payload")
    val db = FirebaseFirestore.getInstance()
    // Merge adds remote_config without dropping other fields of the document.
    db.collection("app_open_logs")
        .document(deviceId)
        .set(payload, SetOptions.merge())
}
