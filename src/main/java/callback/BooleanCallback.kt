package callback

/** Takes the premium value that the camera state load reads first. */
fun interface BooleanCallback {
    fun invoke(value: Boolean)
}
