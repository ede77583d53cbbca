/*
 * Adds one lazy item per camera option to a LazyListScope, and the builder itself is the content
 * function. Each item is drawn by a CameraOptionItemContent that gets the same list, selection,
 * state and color, so items differ only by index.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import androidx.compose.ui.graphics.Color
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi

internal class CameraConfigRowBuilder(
    val items: List<CameraOptionUi>,
    val selectedIndex: Int,
    val selectedLabel: String,
    val contentBuilder: (CameraOptionUi) -> Unit,
    val selectedState: State<Float>,
    val stamp: Color
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // With no key, items are tracked by position, so reordering `items` moves any per-item
        // state to whatever option now sits in that slot.
        scope.items(
            count = items.size,
            key = null,
            contentType = { ConfigItemKey(
                items,
                4
            ) }
        ) { index ->
            CameraOptionItemContent(
                items,
                selectedIndex,
                selectedLabel,
                contentBuilder,
                selectedState,
                stamp
            ).Invoke(this, index)
        }
    }
}
