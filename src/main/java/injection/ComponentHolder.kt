package injection

import base.HostActivity
import dagger.hilt.internal.GeneratedComponentManager

/** An activity that holds its Hilt component; Hilt's entry points reach it through this. */
interface ComponentHolder : HostActivity, GeneratedComponentManager<Any> {
    fun component(): Any

    override fun generatedComponent(): Any = component()
}
