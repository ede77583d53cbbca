/*
 * Shows a full-screen, centred billing error panel: a broken-image icon, a localized title, the
 * caller's message and a retry button wired to the supplied callback. The icon tint comes from the
 * theme colors, while both text colors are fixed app colors.
 */
package com.renvivo.camera.manual.compose.features.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrokenImage
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.AppColors
import theme.LocalThemeColors

import com.s2olstice.auraraw.camera.R

@Composable
fun BillingErrorState(message: String, onRetry: () -> Unit) {
    // Reads the theme colors provided by an enclosing composition; only the icon tint uses them.
    val colors = LocalThemeColors.current
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(Icons.Outlined.BrokenImage, null, Modifier.size(48.dp), tint = colors.iconTint)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.billing_error_title), color = AppColors.TitleText, fontSize = 18.sp, letterSpacing = 1.2.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(message, color = AppColors.BodyText, fontSize = 13.sp, textAlign = TextAlign.Center, lineHeight = 18.sp)
        Spacer(Modifier.height(24.dp))
        // The button is passed enabled = true with no condition, and onRetry is handed straight
        // through as its click handler.
        PrimaryGoldButton(text = stringResource(R.string.retry), enabled = true, onClick = onRetry)
    }
}
