package com.renvivo.camera.manual.compose.features.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.s2olstice.auraraw.camera.R
import theme.AppColors
import theme.LocalThemeColors

/** Shown once a purchase went through: Pro is unlocked; continue leaves through [onDismiss]. */
@Composable
fun BillingSuccessScreen(onDismiss: () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(AppColors.background).padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Filled.CheckCircle, null, Modifier.size(64.dp), tint = LocalThemeColors.current.accent)
        Spacer(Modifier.height(16.dp))
        Text("PRO UNLOCKED", color = LocalThemeColors.current.accent, fontSize = 22.sp, letterSpacing = 2.sp)
        Spacer(Modifier.height(8.dp))
        Text("Every Pro feature is now yours.", color = AppColors.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
        PrimaryGoldButton(text = stringResource(R.string.permission_continue), enabled = true, onClick = onDismiss)
    }
}
