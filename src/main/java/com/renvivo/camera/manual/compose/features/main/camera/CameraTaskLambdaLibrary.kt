package com.renvivo.camera.manual.compose.features.main.camera

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull
import measurement.MeasurementApi
import settings.SettingsKeys
import store.SettingsStore

/**
 * The kinds that R8 merged into CameraTaskLambda over classes the tree lacks, split out of it: the
 * measurement SDK's (1), a settings store's first snapshot (2) and a saved value (5).
 * [target] holds the object the task acts on.
 */
class CameraTaskLambdaLibrary private constructor(
    private val kind: Int,
    private val value: Int,
    private val target: Any?
) : suspend (Any?) -> Any? {

    /** Task that stores [value] in the preferences passed to [invoke]. */
    constructor(value: Int) : this(5, value, null)

    /**
     * Tasks made here store value 0 if kind is not 1 or 2.
     */
    constructor(target: Any?, kind: Int) : this(kind, 0, target)

    /**
     * Kinds 1 and 2 cast target to the type their branch needs; any other kind writes value to arg,
     * which must then be a MutablePreferences. A wrong type throws ClassCastException.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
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
            else -> {
                (arg as MutablePreferences)[SettingsKeys.SAVED_VALUE] = value
                return Unit
            }
        }
    }
}
