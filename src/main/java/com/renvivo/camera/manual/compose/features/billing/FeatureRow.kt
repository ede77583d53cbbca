/*
 * Draws one row of the feature list: a small accent check icon, a 12dp gap and the title in the
 * primary text colour, centred vertically. It holds no state. The 6dp vertical padding puts 12dp
 * between stacked rows.
 */
package com.renvivo.camera.manual.compose.features.billing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.LocalThemeColors

/** One line of the Pro feature list: a check mark and the feature. */
@Composable
fun FeatureRow(title: String) {
    Row(Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // With a null content description the icon is decoration, and only the title is read out.
        Icon(Icons.Filled.CheckCircle, null, Modifier.size(18.dp), tint = LocalThemeColors.current.accent)
        Spacer(Modifier.width(12.dp))
        Text(title, color = AppColors.textPrimary, fontSize = 13.sp)
    }
}
