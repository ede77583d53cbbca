package app.camera.bridge

import com.renvivo.camera.manual.MainActivity

/**
 * Kinds 0, 2 and 3 that R8 merged into ComposeContent, split out of it: 0 runs a camera action
 * `ConfigOptionClickAction(activity, Int, Float, Int)` of another form than the tree's, 2 and 3 are
 * the coroutines Mutex's internals.
 */
class ComposeContentLibrary(
    val state: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * The waiter argument is discarded. Only lock is kept, under kind 2.
     */
    constructor(lock: qd.c_2, waiter: qd.b_2) : this(lock, 2)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        when (kind) {
            0 -> {
                // Arguments must be Int, Float and Int, in that order.
                val activity = state as MainActivity
                activity.runCameraAction(
                    ConfigOptionClickAction(
                        activity,
                        p1 as Int,
                        p2 as Float,
                        p3 as Int
                    )
                )
            }

            2 -> {
                val lock = state as qd.c_2
                // The field is cleared before f runs, so f sees it as null.
                qd.c_2.g.set(lock, null)
                lock.f(null)
            }

            else -> {
                // All three arguments are ignored.
                val owner = state as qd.g_2
                owner.b()
            }

        }
    }
}
