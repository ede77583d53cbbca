package com.renvivo.camera.manual.compose.features.main.composables

/** The click of a [ProControlContainer]: runs its action, selected or not. */
class ProControlClick(val selected: Boolean, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
