package app.camera.lambdas

/**
 * Case 0 that R8 merged into LazyColumnLambda, split out of it: Firebase sessions' data store edit
 * that stores [value] under the session tracker's TIMESTAMP_KEY.
 */
class LazyColumnLambdaLibrary(
    val value: Long,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        else -> {
            val p0 = arg as i1.a_2
            p0.e(SessionTracker.TIMESTAMP_KEY, value)
            null
        }
    }
}
