package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import config.ConfigHolder
import config.ConfigSupplier
import config.LazyLoader
import config.OptionProvider
import containers.ArrayListBuilder
import scopes.LazyValue
import storage.AppContext
import types.DispatcherHolder
import types.FlowBuilder
import types.ResolverContext
import java.util.Collections

/**
 * Zero-argument action whose branch is chosen by kind. Target and callback are cast to what that
 * kind expects, so a mismatch throws ClassCastException only when invoked.
 */
class ActionThunk : () -> Any? {
    private val kind: Int
    private val target: Any
    private val callback: Any

    constructor(target: ConfigSupplier, callback: Any, kind: Int) {
        this.kind = kind
        this.target = target
        this.callback = callback
    }

    constructor(callback: (Any?) -> Unit, target: Any, kind: Int) {
        this.kind = kind
        this.callback = callback
        this.target = target
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (callback as (Any?) -> Unit).invoke(target as ConfigOption)
                return Unit
            }
            // Passes only the control's id, not the whole control.
            1 -> {
                (callback as (Any?) -> Unit).invoke((target as CameraControlUi).id)
                return Unit
            }
            2 -> {
                (callback as (Any?) -> Unit).invoke(target as CameraOptionUi)
                return Unit
            }
            3 -> {
                val attributes = DispatcherHolder.EMPTY
                val head = (target as ConfigHolder).head()
                // The loader keeps a reference back to this thunk.
                val loader = LazyLoader(this, 0)
                return FlowBuilder.build(
                    Collections.emptyList<Any?>(),
                    LazyValue(AppContext.NO_LOCKS, loader),
                    attributes,
                    head,
                    false
                )
            }
            else -> {
                // Any kind other than 0 to 3 lands here. The results keep the order of options().
                val result = ArrayListBuilder()
                for (item in (target as OptionProvider).options()) {
                    result.add(item.resolve(callback as ResolverContext))
                }
                return result
            }
        }
    }
}
