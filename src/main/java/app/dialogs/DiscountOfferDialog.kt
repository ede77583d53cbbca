/*
 * Shows a time-limited discount offer in a full-width dialog. It works out the seconds left until
 * `offer.offerEndTimeMillis`, counts them down in a coroutine and turns them into a
 * weeks/days/clock string. It computes the original and discounted prices, but uses the store
 * price strings instead when `instantProducts` has a product with the same id. All of these
 * values, the pulse animation states and both callbacks are passed to `DiscountOfferLambda`, which
 * draws the content.
 */
package app.dialogs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renvivo.camera.manual.compose.data.model.BillingProduct
import com.renvivo.camera.manual.compose.data.model.RemoteOffer
import kotlinx.coroutines.delay
import theme.LocalThemeColors
import java.text.NumberFormat
import java.util.Locale

val offerFeatures: List<String> = listOf(
    "RAW (DNG) Capture, Live Photo, Advanced Photo Bracketing",
    "Log & Flat Video Profiles",
    "High Bitrate Video Recording (150Mps+)",
    "Manual Video FPS (120fps, 240fps)",
    "Histogram, Zebra, Focus Peaking",
    "Golden Ratio, Cinematic, Dynamic Grids"
)

@Composable
fun DiscountOfferDialog(
    offer: RemoteOffer,
    instantProducts: List<BillingProduct>,
    onPurchaseClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The start value is computed only once, when the composable enters composition. It is clamped
    // at 0 so a past end time gives 0, and then the countdown loop below skips straight to
    // dismissing.
    val timeLeft = remember {
        val millis = offer.offerEndTimeMillis - System.currentTimeMillis()
        var seconds = (millis / 1000).toInt()
        if (seconds < 0) seconds = 0
        mutableIntStateOf(seconds)
    }

    // Counts down once a second and closes the dialog when the offer expires
    LaunchedEffect(key1 = offer.offerEndTimeMillis) {
        while (timeLeft.intValue > 0) {
            delay(1000)
            // The remaining time is recomputed from the wall clock on every tick instead of
            // subtracting one, so delay drift does not add up. For example, 90 500 ms left
            // truncates to 90 seconds.
            val remaining = ((offer.offerEndTimeMillis - System.currentTimeMillis()) / 1000).toInt()
            timeLeft.intValue = if (remaining < 0) 0 else remaining
        }
        // This also runs at once when the start value is 0, so an already expired offer closes the
        // dialog on first composition.
        onDismiss()
    }

    // Example: 700000 s gives 8 days, 8800 s left over, so 2 hours, 26 minutes and 40 seconds.
    val days = timeLeft.intValue / 86400
    val hours = (timeLeft.intValue % 86400) / 3600
    val minutes = (timeLeft.intValue % 3600) / 60
    val seconds = timeLeft.intValue % 60
    
    // Multi-day formatted timer text
    val formattedTime = if (days >= 7) {
        // Continuing the example, 8 days gives 1 week and 1 extra day, so the text is "1w 1d
        // 02:26:40". Exactly 14 days gives "2w 00:00:00".
        val weeks = days / 7
        val extraDays = days % 7
        val timePart = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        val datePart = if (extraDays > 0) "${weeks}w ${extraDays}d" else "${weeks}w"
        "$datePart $timePart"
    } else if (days > 0) {
        val timePart = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        "${days}d $timePart"
    } else {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    val infiniteTransition = rememberInfiniteTransition(label = "offer_pulse")
    // Both animations use the same 500 ms period and reverse, so the size (1 to 1.05) and the
    // opacity (0.7 to 1) pulse together.
    val scale = infiniteTransition.animateFloat(initialValue = 1f, targetValue = 1.05f, animationSpec = infiniteRepeatable(animation = tween(500, easing = FastOutSlowInEasing), repeatMode = RepeatMode.Reverse), label = "scale_anim")
    val alpha = infiniteTransition.animateFloat(initialValue = 0.7f, targetValue = 1f, animationSpec = infiniteRepeatable(animation = tween(500), repeatMode = RepeatMode.Reverse), label = "alpha_anim")

    val colors = LocalThemeColors.current
    val accentColor = colors.accent

    // Clamping to 0..100 keeps the factor between 0 and 1, so the price can never go negative. For
    // example, a price of 10 at 30% gives 7.0.
    val discountPercent = offer.discountPercent.coerceIn(0, 100)
    val discountedPrice = offer.price * (1f - (discountPercent / 100f))

    // Fallback text always uses US-dollar formatting, for example "$10.00", whatever the device
    // locale.
    val defaultCurrencyFormatter = remember { NumberFormat.getCurrencyInstance(Locale.US) }
    var priceText = defaultCurrencyFormatter.format(offer.price)
    var discountedPriceText = defaultCurrencyFormatter.format(discountedPrice)

    // Each store string replaces its fallback on its own. A null or empty `basePrice` keeps the
    // computed original price even when `offerPrice` is used.
    val matchingProduct = instantProducts.firstOrNull { it.productId == offer.productId }
    if (matchingProduct != null) {
        if (!matchingProduct.basePrice.isNullOrEmpty()) {
            priceText = matchingProduct.basePrice
        }
        if (!matchingProduct.offerPrice.isNullOrEmpty()) {
            discountedPriceText = matchingProduct.offerPrice
        }
    }

    // Turning off the platform default width lets the content choose its own width. Outside taps
    // and back presses both go to `onDismiss`.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        DiscountOfferLambda(
            accentColor,
            scale,
            alpha,
            onPurchaseClick,
            offer,
            onDismiss,
            discountPercent,
            priceText,
            discountedPriceText,
            formattedTime
        )
    }
}
