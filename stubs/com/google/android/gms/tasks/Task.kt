// Stand-in for Play services' Task (not served here). The Firebase stand-ins finish their work at
// once, so a Task is born complete, holding its result or its failure, and calls each listener
// straight away.
package com.google.android.gms.tasks

class Task<T> internal constructor(private val value: T?, val exception: Exception?) {
    val isComplete: Boolean get() = true
    val isSuccessful: Boolean get() = exception == null
    val result: T? get() = if (exception == null) value else throw RuntimeException(exception)

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

object Tasks {
    @JvmStatic
    fun <T> forResult(value: T): Task<T> = Task(value, null)

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = Task(null, e)

    /** Runs [work] now; what it throws becomes the task's failure. */
    internal fun <T> run(work: () -> T): Task<T> = try { forResult(work()) } catch (e: Exception) { forException(e) }
}
