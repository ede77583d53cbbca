/*
 * Emits the 24 dp settings icon, wired to the given click handler, and then an 8 dp spacer.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.s2olstice.auraraw.camera.R

class SettingsIconItem(
    private val tint: Int,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The Int is the device rotation, passed on unchanged.
        TopMenuIcon(iconRes = R.drawable.icon_setting, onClick = onClick, modifier = Modifier.size(24.dp), rotation = tint)
        // The spacer sets only a width, so it leaves a gap after the icon in a row and adds no
        // height.
        Spacer(modifier = Modifier.width(8.dp))
    }
}
