/*
 * Renders one billing plan as a selectable rounded card, with the name and optional description on
 * the left and the price on the right. Selection only changes the border and background colors:
 * the caller owns isSelected and reacts through onClick. An offer counts only when both prices are
 * present and differ. That enables the struck-through base price and, together with showBadge, the
 * badge row.
 */
package com.renvivo.camera.manual.compose.features.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.singletons.ActionWrapper
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.InteractionType
import modifiers.clickable
import theme.AppColors
import theme.Dimens
import theme.LocalThemeColors
import com.renvivo.camera.manual.compose.data.model.BillingProduct

@Composable
fun BillingPlanCard(
    modifier: Modifier = Modifier,
    plan: BillingProduct,
    showBadge: Boolean = false,
    isSelected: Boolean = false,
    onClick: () -> Unit = {}
) {
    val accent = LocalThemeColors.current.accent
    // Selected cards get the theme accent border and a fixed dark fill, while unselected ones use
    // a fixed border color and the app's light background.
    val selectBorder = if (isSelected) accent else Color(0xFF3A2E24)
    val selectBg = if (isSelected) Color(0xFF201A14) else AppColors.bgLight

    // clip comes before background so the fill follows the rounded corners, and clickable comes
    // before padding so taps on the padding also count. remember(onClick) keeps one wrapped
    // handler until onClick changes, and the click is reported with the product id.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.UI_16))
            .background(selectBg)
            .border(1.dp, selectBorder, RoundedCornerShape(Dimens.UI_16))
            .clickable(plan.productId, InteractionType.CLICK, remember(onClick) { ActionWrapper(2, onClick) } as () -> Unit)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // ⭐ Badge row (only if enabled AND product has offer)
        val hasOffer = !plan.basePrice.isNullOrEmpty() &&
                !plan.offerPrice.isNullOrEmpty() &&
                plan.basePrice != plan.offerPrice

        // Both conditions are needed: with showBadge true but equal prices, e.g. both "$9.99", no
        // badge row or spacer is drawn.
        if (showBadge && hasOffer) {
            Row(
                modifier = Modifier
                    .background(Color(0xFFFFD54F), RoundedCornerShape(1.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text(
                    text = "🔥BEST OFFER",
                    fontSize = 11.sp,
                    color = Color.Black
                )
            }
            Spacer(Modifier.height(8.dp))
        }

        // ⭐ Normal card content
        Row(verticalAlignment = Alignment.CenterVertically) {

            // weight(1f) gives the text column the remaining width, which pushes the price column
            // to the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = plan.name ?: "",
                    fontSize = 15.sp,
                    letterSpacing = 1.2.sp,
                    color = AppColors.textWhite
                )

                // A null or empty description skips both the text and its spacer, so no empty gap
                // is left under the name.
                if (!plan.description.isNullOrEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = plan.description ?: "",
                        fontSize = 12.sp,
                        color = AppColors.textGreyLight
                    )
                }
            }

            Column(horizontalAlignment = Alignment.End) {

                // ⭐ Strikethrough only if we have offer price
                if (hasOffer) {
                    Text(
                        text = plan.basePrice ?: "",
                        fontSize = 12.sp,
                        color = AppColors.textGreyLight,
                        textDecoration = TextDecoration.LineThrough
                    )
                }

                // The offer price is always shown, as empty text when it is null. Its size and
                // color depend on showBadge alone, so a badged card without an offer still gets
                // the larger highlighted price.
                Text(
                    text = plan.offerPrice ?: "",
                    fontSize = if (showBadge) 18.sp else 14.sp,
                    color = if (showBadge) Color(0xFFFFD54F) else accent
                )
            }
        }
    }
}

@Preview
@Composable
fun BillingPlanCardPreview() {
    // The arguments to BillingProduct are positional, so which strings show as name, description
    // and prices follows its constructor order. The card renders unselected with the badge
    // allowed.
    BillingPlanCard(
        plan = BillingProduct(
            "sub_yearly",
            "Pro Access — Yearly",
            "Pro Access — Yearly",
            "Full Pro tools with annual access",
            "$9.99",
            "$19.99",
            "",
            ""
        ),
        showBadge = true
    )
}
