package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import app.compose.singletons.DispatchLambda
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/**
 * Содержимое ленивой сетки: [kind] 0 — режимы съёмки, иначе — конфигурации диалога.
 */
class LazyModeGridContent constructor(
    private val kind: Int,
    private val uiState: CameraUiState, private val onModeTap: (CameraConfig) -> Unit,
    private val onOptionSelected: (CameraConfig, Boolean) -> Unit,
) :
    (Any?) -> Unit {
    /**
     * unit must be a LazyStaggeredGridScope in both branches, or the cast throws.
     */
    override operator fun invoke(unit: Any?) {
        when (kind) {
            0 -> {
                val scope = unit as LazyStaggeredGridScope

                val items = uiState.photoModes
                // Keys must be unique within the grid, or the lazy layout throws: the config's key
                // and its position.
                // contentType is the item's runtime class, so only items of the same class reuse
                // each other's compositions.
                scope.items(
                    count = items.size,
                    key = DispatchLambda(10, MultiSingletonLambda(2), items) as (Int) -> Any,
                    contentType = { index -> items[index]::class.java },
                    itemContent = { index -> CameraConfigItemsLambda(
                        configs = items,
                        onClick = onModeTap,
                        payload = onOptionSelected,
                        variant = 0
                    ).Invoke(this, index) },
                )
            }

            else -> {
                val scope = unit as LazyStaggeredGridScope
                val items = uiState.dialogConfigs
                // Only the list and the item kind, 3 instead of 0, differ from the
                // photo-mode branch. onModeTap is passed as onTabTap in both.
                scope.items(
                    count = items.size,
                    key = DispatchLambda(10, MultiSingletonLambda(3), items) as (Int) -> Any,
                    contentType = { index -> items[index]::class.java },
                    itemContent = { index -> CameraConfigItemsLambda(
                        configs = items,
                        onClick = onModeTap,
                        payload = onOptionSelected,
                        variant = 3
                    ).Invoke(this, index) },
                )
            }
        }
    }


}
