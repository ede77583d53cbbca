/*
 * Renders one lazy-list row from a shared item list, with the row type chosen by the constructor
 * used. The first constructor, kind 0, shows a ConfigOption as an OptionChip with the selected
 * index and a two-argument callback. The second constructor, kind 1, shows a CameraControlUi as a
 * ControlItemValue, marked when its id equals the payload string. In both kinds, a click goes to
 * onItemChange through an ActionThunk.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

class IndexedItemContent {
    private val kind: Int
    private val items: ArrayList<Any?>
    private val selectedIndex: Int
    private val payload: Any
    private val onItemChange: (Any?) -> Unit

    constructor(items: ArrayList<Any?>, onItemChange: (Any?) -> Unit, selectedIndex: Int, payload: (Any?, Any?) -> Unit) {
        this.kind = 0
        this.items = items
        this.onItemChange = onItemChange
        this.selectedIndex = selectedIndex
        this.payload = payload
    }

    constructor(items: ArrayList<Any?>, payload: String, selectedIndex: Int, onItemChange: (Any?) -> Unit) {
        this.kind = 1
        this.items = items
        this.payload = payload
        this.selectedIndex = selectedIndex
        this.onItemChange = onItemChange
    }

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // index must lie inside items and point to a ConfigOption, or the indexing or the
                // cast throws.
                val option = items[index] as ConfigOption
                OptionChip(option, ActionThunk(onItemChange, option, 0) as () -> Unit, selectedIndex, payload as (Any?, Any?) -> Unit)
            }
            else -> {
                // The kind 1 thunk passes onItemChange the control's id, not the control itself.
                val control = items[index] as CameraControlUi
                ControlItemValue(
                    androidx.compose.ui.Modifier,
                    control.id,
                    control.text,
                    control.valueDisplay,
                    control.iconName,
                    selectedIndex,
                    ((payload as String) == control.id),
                    ActionThunk(onItemChange, control, 1) as () -> Unit
                )
            }
        }
    }
}
