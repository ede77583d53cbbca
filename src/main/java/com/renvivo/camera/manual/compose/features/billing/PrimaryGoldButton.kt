/*
 * Wraps a Material 3 Button with a fixed width, height, shape and colours, so callers pass only
 * the text, enabled and onClick, plus an optional modifier.
 */
package com.renvivo.camera.manual.compose.features.billing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalThemeColors

/** The billing screens' full-width gold button; greyed out while not enabled. */
@Composable
fun PrimaryGoldButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
    // The fill width and 52dp height are chained after the caller's modifier. While enabled is
    // false, the button ignores clicks and uses the two disabled colours.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalThemeColors.current.accent,
            contentColor = Color.Black,
            disabledContainerColor = Color(0xFF3A2E24),
            disabledContentColor = Color(0xFF8E8E93),
        ),
    ) {
        Text(text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp)
    }
}
