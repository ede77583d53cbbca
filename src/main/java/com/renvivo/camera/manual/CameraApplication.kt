/*
 * Builds the Hilt application component before the base onCreate, then initializes Firebase, gives
 * the install a random ID kept in private preferences, and sets it as the Crashlytics user ID. The
 * component manager creates the component on its first request and returns the same one
 * afterwards.
 */
package com.renvivo.camera.manual

import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log
import app.camera.bridge.AppComponent
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import components.ApplicationComponentSupplier
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.util.UUID

class CameraApplication : Application(), GeneratedComponentManager<Any> {

    private val componentManager = ApplicationComponentManager(ApplicationComponentSupplier(this))

    /**
     * Makes sure the component is fetched and cast only once per process.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            generatedComponent() as AppComponent
        }
    }

    override fun onCreate() {
        // Set up the Hilt component before super.onCreate()
        injectIfNeeded()
        super.onCreate()
        FirebaseApp.initializeApp(this)

        val sharedPrefs = getSharedPreferences("device_identity_prefs", Context.MODE_PRIVATE)

        // Generate or reuse persistent device ID
        var deviceId = sharedPrefs.getString("device_id", null)
        // A new ID is made only when none is stored, so it stays the same across launches until
        // app data is cleared; apply writes it in the background.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            sharedPrefs.edit().putString("device_id", deviceId).apply()
        }

        // --- Firebase Crashlytics customization ---
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(deviceId)
        // Checked only after the Firebase setup; a null resources ends the process.
        if (resources == null) {
            Log.e("CameraApplication", "app is replacing, kill")
            Process.killProcess(Process.myPid())
        }
    }
}
