package app.compose.callbacks

/** A callback that takes and returns nothing. */
typealias VoidAction = () -> Unit
