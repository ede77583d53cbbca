/*
 * Hosts the settings and billing screens in Compose, with Hilt injection wired through a lazily
 * built ActivityComponentManager. onCreate must call initActivityExtras first, because
 * super.onCreate runs there and the SavedStateHandleHolder is filled there. It then locks
 * orientation, draws behind the system bars and passes the intent extras to SettingsContentLambda
 * as the content. The viewModels() delegate gets its instance through the Hilt activity factory,
 * and onDestroy clears the holder.
 */
package com.renvivo.camera.manual.compose.features.home

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.core.view.WindowCompat as CameraAction
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import injection.ComponentHolder
import app.camera.bridge.ContextAvailableListener
import settings.SettingsContentLambda
import settings.SettingsViewModel
import ui.BottomControlsRow

class SettingsActivity : ComponentActivity(), ComponentHolder {

    @JvmField
    var extrasHolder: SavedStateHandleHolder? = null
    @JvmField
    @Volatile
    var componentManager: ActivityComponentManager? = null
    @JvmField
    val lock = Any()
    @JvmField
    var injected = false

    // ─── ViewModel Injection ──────────────────────────────────────────────────
    private val viewModel: SettingsViewModel by viewModels()

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 1))
    }

    // ─── Hilt Internals ───────────────────────────────────────────────────────
    override fun component(): Any = getComponentManager()!!.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the manager exists,
     * and the inner check keeps two racing threads from each creating one.
     */
    fun getComponentManager(): ActivityComponentManager? {
        if (componentManager == null) synchronized(lock) {
            if (componentManager == null) componentManager =
                ActivityComponentManager(this)
        }
        return componentManager
    }

    /**
     * super.onCreate is called here, so onCreate must not call it again. The holder is read only
     * after super.onCreate has run.
     */
    fun initActivityExtras(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extrasHolder =
            getComponentManager()!!.savedStateHandleHolder
        // Extras are supplied only when the holder reports itself invalid, so a holder that
        // already has state keeps it.
        if (extrasHolder!!.isInvalid) {
            val extras = defaultViewModelCreationExtras
            // setExtras throws IllegalStateException for an activity that is no ComponentActivity.
            extrasHolder!!.setExtras(extras)
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        initActivityExtras(savedInstanceState)

        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LOCKED

        CameraAction.setDecorFitsSystemWindows(window, false)

        // Extract parameters from the launching intent
        val startRoute = intent.getStringExtra("route") ?: "settings"
        // Missing extras fall back: the route to "settings" and Camera2 support to true.
        val isCamera2Supported = intent.getBooleanExtra("supportsCamera2", true)
        val productId = intent.getStringExtra("productId") ?: ""

        // The content lambda captures all four values at creation, so later changes to the intent
        // do not reach it.
        BottomControlsRow.setContent(
            this,
            composableLambdaInstance(
                -1329025475,
                true,
                SettingsContentLambda(
                    isCamera2Supported,
                    this,
                    startRoute,
                    productId
                )
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers an activity whose holder was never assigned.
        extrasHolder?.clear()
    }
}
