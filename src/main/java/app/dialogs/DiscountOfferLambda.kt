/*
 * Wraps the discount offer content in a bordered, elevated card and passes every value it receives
 * on to DiscountOfferCardContent.
 */
package app.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.renvivo.camera.manual.compose.data.model.RemoteOffer
import theme.AppColors

// Card of the discount offer dialog; the captured dialog state is handed to its content.
@Composable
fun DiscountOfferLambda(
    accentColor: Color,
    scale: State<Float>,
    glowAlpha: State<Float>,
    onPurchaseClick: (String) -> Unit,
    offer: RemoteOffer,
    onContinueFree: () -> Unit,
    discountPercent: Int,
    priceText: String,
    discountedPriceText: String,
    countdownText: String,
) {

    // The horizontal padding comes after the size modifiers, so it sits outside the card surface:
    // 24dp on each side keeps 48dp of the available width free around the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 520.dp)
            .padding(horizontal = 24.dp),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
        border = BorderStroke(
            width = 0.7.dp,
            color = Color(0x7CFFFFFF)
        )
    ) {
        // The scale and glow-alpha arguments are passed on as State objects rather than as read
        // values, so the reads happen inside the content. The call returns a block, which is
        // invoked with the Card's ColumnScope as its receiver.
        DiscountOfferCardContent(
            accentColor = accentColor,
            offsetState = scale,
            scaleState = glowAlpha,
            onPurchaseClick = onPurchaseClick,
            offer = offer,
            onContinueFree = onContinueFree,
            originalPrice = discountPercent,
            originalPriceText = priceText,
            priceText = discountedPriceText,
            countdownText = countdownText
        )(this)
    }

}
