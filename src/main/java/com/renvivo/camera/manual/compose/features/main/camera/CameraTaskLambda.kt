package com.renvivo.camera.manual.compose.features.main.camera

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.google.android.gms.internal.consent_sdk.d_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import measurement.MeasurementApi
import settings.SettingsKeys
import store.SettingsStore

/**
 * Suspendable task whose work is selected by [kind]; [target] holds the object the task acts on.
 */
class CameraTaskLambda private constructor(
    private val kind: Int,
    private val value: Int,
    private val target: Any?
) : suspend (Any?) -> Any? {

    /** Task that stores [value] in the preferences passed to [invoke]. */
    constructor(value: Int) : this(5, value, null)

    /**
     * Tasks made here store value 0 if kind falls outside 0 to 4.
     */
    constructor(target: Any?, kind: Int) : this(kind, 0, target)

    /**
     * Kinds 0 to 4 cast target to the type their branch needs; any other kind writes value to arg,
     * which must then be a MutablePreferences. A wrong type throws ClassCastException.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The delegate callback receives true only after a fixed 900 ms pause.
                delay(900L)
                val delegate = target as d_2
                @Suppress("UNCHECKED_CAST")
                (delegate.i as (Boolean) -> Unit).invoke(true)
                return Unit
            }
            1 -> {
                return (target as MeasurementApi).manager.u()
            }
            2 -> {
                val data = (target as SettingsStore).dataStore.data
                // Reads just the first emitted snapshot; a flow that ends without emitting yields
                // an empty map.
                val preferences = data.firstOrNull()
                return preferences?.asMap() ?: emptyMap<Preferences.Key<*>, Any>()
            }
            3 -> {
                // Collects the flow only for its side effects.
                (target as Flow<*>).collect()
                return Unit
            }
            4 -> {
                // The target function runs after a fixed 2000 ms pause.
                delay(2000L)
                (target as () -> Any?).invoke()
                return Unit
            }
            else -> {
                (arg as MutablePreferences)[SettingsKeys.SAVED_VALUE] = value
                return Unit
            }
        }
    }
}
