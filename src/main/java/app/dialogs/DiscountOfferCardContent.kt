/*
 * Builds the body of a discount-offer dialog card as one Compose column. It stacks the app name
 * with a Pro badge, a description, a list, a price card that can be moved and scaled, a countdown,
 * a tagline, a purchase button and a continue-free link. All data and callbacks come in through
 * the constructor, so one instance renders one fixed offer. The caller formats every price and
 * countdown string; the card builds only the "Save N%" label itself. Taps go back out through the
 * two callbacks, and no state is kept here.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyListScope
import app.camera.lambdas.LazyColumnLambda
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.data.model.RemoteOffer
import com.renvivo.camera.manual.compose.features.billing.PrimaryGoldButton
import theme.AppColors

/** Card content of the discount offer dialog. */
class DiscountOfferCardContent(
    private val accentColor: Color,
    private val offsetState: State<Float>,
    private val scaleState: State<Float>,
    private val onPurchaseClick: (String) -> Unit,
    private val offer: RemoteOffer,
    private val onContinueFree: () -> Unit,
    private val originalPrice: Int,
    private val originalPriceText: String,
    private val priceText: String,
    private val countdownText: String
) {

    /**
     * Operator invoke lets a caller write content(scope) like a composable function call, but the
     * body never uses the ColumnScope it receives. It recomposes with whatever the constructor
     * fixed, so changing the shown price or countdown needs a new instance.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {

        // Its 24dp padding on all sides is applied before fillMaxWidth, so the children are
        // centered inside an inset area and not against the dialog edge.
        Column(
            Modifier.padding(horizontal = 24.dp, vertical = 24.dp).fillMaxWidth(),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.app_name),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Clip and background share the same 1dp shape. Because padding comes after
                // background, the 8dp side inset sits inside the gradient, which widens the badge
                // around the word. The lineHeight equals the fontSize so the badge stays as tall
                // as the text on its left.
                Text(
                    text = "Pro",
                    modifier = Modifier
                        .clip(RoundedCornerShape(1.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF7A18),
                                    Color(0xFFFFB347)
                                )
                            ),
                            shape = RoundedCornerShape(1.dp)
                        )
                        .padding(horizontal = 8.dp),
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.unlock_pro_desc),
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The list content comes from LazyColumnLambda, built from the accent color's packed
            // value turned into a Long and the number 1. It is cast to the LazyListScope receiver
            // type that LazyColumn expects, with 4dp between items.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                content = LazyColumnLambda(accentColor.value.toLong(), 1) as LazyListScope.() -> Unit
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Modifier order sets the layering. The graphicsLayer is first, so the whole card,
            // border included, is moved and scaled together. The remember keys mean the layer
            // block is only rebuilt when a different State object is passed in. The 12dp padding
            // before clip is an outer margin, and the 20dp by 18dp padding after the border is the
            // inner inset for the text.
            Column(
                Modifier
                    .graphicsLayer(remember(offsetState, scaleState) { OfferCardLayerLambda(offsetState, scaleState, 0) })
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .clip(RoundedCornerShape(26.dp))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFF2A2A2D),
                                Color(0xFF1A1A1C)
                            )
                        )
                    )
                    .border(
                        1.2.dp,
                        accentColor.copy(alpha = 0.6f),
                        RoundedCornerShape(26.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 18.dp),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                Text(
                    text = "LIMITED OFFER",
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFFB347),
                                    Color(0xFFFFCC33)
                                )
                            )
                        )
                        .padding(
                            horizontal = 12.dp,
                            vertical = 4.dp
                        ),
                    color = Color.Black,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Plain string building with no locale or resource lookup. A discountPercent of 30
                // becomes "Save 30%".
                val offerSaving: String = "Save " + offer.discountPercent + "%"
                Text(
                    text = offerSaving,
                    color = Color(0xFFFFB347),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(14.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The struck-through old price and its 12dp gap appear only for a positive
                    // originalPrice. With 0 or a negative value only priceText shows, and it stays
                    // centered because the row arranges its children in the center.
                    if (originalPrice > 0) {
                        Text(
                            text = originalPriceText,
                            color = Color(0xFF8E8E93),
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.LineThrough
                        )

                        Spacer(modifier = Modifier.width(12.dp))
                    }

                    Text(
                        text = priceText,
                        color = Color.White,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // offer.name is shown under the price in a smaller grey centered line, so a long
                // name wraps within the card's inner width.
                Text(
                    text = offer.name,
                    color = Color(0xFFBDBDBD),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Column(
                Modifier,
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                // Label and countdown are stacked in their own centered column. countdownText is
                // drawn exactly as passed in, so the caller must supply a new instance for it to
                // change.
                Text(
                    text = "Offer ends in",
                    color = Color(0xFFF3F0EC),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    text = countdownText,
                    color = Color(0xFF76FF03),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.built_for_photographers),
                color = Color(0xFFBDBDBD),
                fontSize = 11.sp,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center
            )

            // The modifier and label are passed by position. The 16dp top padding is the only gap
            // between the tagline and the button.
            PrimaryGoldButton(
                Modifier.padding(top = 16.dp),
                stringResource(R.string.cta_get_offer)
            ) {
                // Passes the id of the offer whose discount, price and name this card displays.
                onPurchaseClick(offer.productId)
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Padding comes before clickable, so the tap area covers only the text itself and not
            // the 4dp ring around it.
            Text(
                text = stringResource(R.string.continue_free),
                modifier = Modifier
                    .padding(4.dp)
                    .clickable {
                        // Takes no argument, unlike the purchase callback, so the caller cannot
                        // tell from this call which offer was declined.
                        onContinueFree()
                    },
                color = Color.White,
                fontSize = 12.sp
            )
        }
    }
}
