/*
 * Two fixed slot contents for the billing screens: a vertical gap for a lazy list and a button
 * label. Each takes the receiver scope of the slot it fills.
 */
package com.renvivo.camera.manual.compose.features.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.s2olstice.auraraw.camera.R

/** The gap between the billing list's sections. */
@Composable
fun spacerItemContent(scope: LazyItemScope) {
    Spacer(Modifier.height(24.dp))
}

/** The billing success screen's button label. */
@Composable
fun continueButtonContent(scope: RowScope) {
    // The label comes from the string resources, so it follows the device's language; only its
    // colour is fixed here.
    Text(stringResource(R.string.permission_continue), color = Color.Black)
}
