package com.renvivo.camera.manual.compose.features.main.composables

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
 * The kinds that R8 merged into ActionThunk besides its click thunks, split out of it: library
 * internals under renamed classes. Target and callback are cast to what that kind expects, so a
 * mismatch throws ClassCastException only when invoked.
 */
class ActionThunkLibrary : () -> Any? {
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
                // Any kind other than 3 lands here. The results keep the order of options().
                val result = ArrayListBuilder()
                for (item in (target as OptionProvider).options()) {
                    result.add(item.resolve(callback as ResolverContext))
                }
                return result
            }
        }
    }
}
