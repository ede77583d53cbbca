/*
 * Lays out a full-width, horizontally scrolling row of bottom controls, and can only be called
 * inside an AnimatedVisibility content block. The four constructor values go to LazyRowLambda,
 * which builds the row's items. The same four values are the keys that `remember` uses for the
 * result.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

/**
 * All four values are `remember` keys, so passing a new `rowContent` or `onAction` lambda instance
 * on each recomposition rebuilds the row content every time.
 */
internal class BottomControlsContent(
    val mode: Int,
    val uiState: CameraUiState,
    val rowContent: (Any?) -> Unit,
    val onAction: (String, Any?) -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Invoke() {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            // The row content is kept across recompositions until one of its inputs changes.
            content = remember(uiState, rowContent, mode, onAction) {
                // The built object is wrapped in a plain LazyListScope lambda that calls its
                // invoke and returns Unit, which matches the type LazyRow expects for content.
                LazyRowLambda(
                    uiState,
                    rowContent,
                    mode,
                    onAction,
                    1
                ).let { row -> { scope: LazyListScope -> row.invoke(scope); Unit } }
            }
        )
    }
}
