/*
 * Shows a modal bottom sheet that offers the Pro upgrade, and lays out the sheet's body.
 * PremiumGateSheet does nothing while not visible. Otherwise it builds the sheet body once for
 * each set of inputs and runs it in the sheet's column scope. PremiumGateContent draws a label,
 * the title, one row for each entry of FEATURES_PREMIUM_LIST through PremiumBenefitItem, an
 * optional offer button, and the unlock and not-now buttons, whose clicks go straight to the
 * callbacks passed in.
 */
@file:JvmName("PremiumGateBottomSheet")

package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.singletons.ComposableLambdas
import com.renvivo.camera.manual.compose.models.FEATURES_PREMIUM_LIST
import theme.AppColors
import theme.LocalThemeColors

/**
 * The premium gate: a bottom sheet, shown while [visible], that tells what Pro unlocks. Unlock goes
 * on with [onUpgrade], "not now" and a swipe down close it with [onDismiss]; when offers are on
 * ([showOffer]) a promo button opens the discount offer through [onOffer].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumGateSheet(
    visible: Boolean,
    title: String,
    onUpgrade: () -> Unit,
    onDismiss: () -> Unit,
    onOffer: (() -> Unit)?,
    showOffer: Boolean = false,
    offerText: String? = null,
) {
    // Returning before any remember drops the sheet from composition while it is hidden, so the
    // remembered body is rebuilt the next time it shows.
    if (!visible) return
    // The body is rebuilt only when one of the six inputs changes, so a caller that passes a new
    // lambda instance on each recomposition rebuilds it every time.
    val content = remember(title, onUpgrade, onDismiss, onOffer, showOffer, offerText) {
        // The offer shows only when it is asked for and a callback exists: showOffer true with
        // onOffer null shows no offer. The no-op lambda keeps the passed callback non-null.
        PremiumGateBottomSheetContent(title, onUpgrade, onDismiss, onOffer ?: {}, showOffer && onOffer != null, offerText)
    }
    // A swipe down reaches onDismiss, and the sheet leaves composition only when the caller turns
    // visible off.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppColors.cardBackground) { content(this) }
}

/** The gate's body: the Pro label, [title], the benefits, the offer (if [showBanner]) and the two buttons. */
@Composable
fun PremiumGateContent(
    title: String,
    onUpgrade: () -> Unit,
    onDismiss: () -> Unit,
    onRestore: () -> Unit,
    showBanner: Boolean,
    message: String?,
) {
    val accent = LocalThemeColors.current.accent
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("PRO FEATURE", color = accent, fontSize = 18.sp, letterSpacing = 2.sp)
        Spacer(Modifier.height(8.dp))
        Text(title, color = AppColors.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        FEATURES_PREMIUM_LIST.forEach { PremiumBenefitItem(it) }
        if (showBanner) {
            Spacer(Modifier.height(16.dp))
            // A null or empty message falls back to the default label, so "" shows "Get offer" and
            // "20% off" shows as given. onRestore is the callback handed to the offer button.
            GetOfferIcon(message?.ifEmpty { null } ?: "Get offer", onRestore)
        }
        Spacer(Modifier.height(20.dp))
        // Clip comes before background and clickable, so the fill and the ripple keep the 14dp
        // corners. Padding comes last, so the padded area is part of the tap target.
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(accent).clickable(onClick = onUpgrade)
                .padding(vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = ComposableLambdas.PremiumGate.UNLOCK_PRO_LABEL,
        )
        Spacer(Modifier.height(8.dp))
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).clickable(onClick = onDismiss).padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = ComposableLambdas.PremiumGate.NOT_NOW_LABEL,
        )
    }
}

/** One thing Pro unlocks, with a gold dot before it. */
@Composable
fun PremiumBenefitItem(title: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // A 6dp square with 3dp corners is drawn as a circle in the accent color.
        Spacer(Modifier.width(6.dp).height(6.dp).clip(RoundedCornerShape(3.dp)).background(LocalThemeColors.current.accent))
        Spacer(Modifier.width(10.dp))
        Text(title, color = Color.White, fontSize = 12.sp)
    }
}
