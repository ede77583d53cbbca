/*
 * Holds reusable Compose content lambdas for several screens, grouped into one nested object per
 * screen or dialog. Each lambda is stored in a val of a Kotlin object, so it is created once and
 * callers get the same instance on every use. The receiver type of each lambda (RowScope,
 * ColumnScope or LazyItemScope) must match the slot it is passed into, such as button content or a
 * lazy list item. Most entries are styled text labels, and a few lay out larger blocks or add
 * fixed-height spacers.
 */
package app.compose.singletons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.features.billing.continueButtonContent
import com.renvivo.camera.manual.compose.features.billing.spacerItemContent
import app.intro.TagItem
import theme.AppColors
import theme.Dimens

/**
 * Object properties are initialized once when the object is first accessed, so each lambda below
 * is a single shared instance.
 */
object ComposableLambdas {

    // ─────────────────────────────────────────────────────────────────────────
    //  PRO INTRO CARD
    // ─────────────────────────────────────────────────────────────────────────

    object ProIntroCard {

        // Button label shown while Pro is not yet purchased.
        val UNLOCK_PRO_LABEL: @Composable RowScope.() -> Unit = {
            Box(
                modifier = Modifier.padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // The label is a literal rather than a string resource, so it does not change with
                // the device locale, unlike the labels built from stringResource.
                Text(
                    "UNLOCK PRO",
                    color = Color.White,
                    fontSize = 13.sp,
                    letterSpacing = 1.5.sp
                )
            }
        }

        // Button label shown once Pro is active.
        val PRO_ENABLED_LABEL: @Composable RowScope.() -> Unit = {
            Box(
                modifier = Modifier.padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // This matches UNLOCK_PRO_LABEL in padding, size and spacing, so switching between
                // the two labels changes only the text.
                Text(
                    "PRO ENABLED",
                    color = Color.White,
                    fontSize = 13.sp,
                    letterSpacing = 1.5.sp
                )
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  BILLING SCREEN
    // ─────────────────────────────────────────────────────────────────────────

    object Billing {

        /**
         * Forwards the LazyItemScope receiver to spacerItemContent, which draws the item, so any
         * change to the spacer belongs there.
         */
        val SPACER_ITEM: @Composable LazyItemScope.() -> Unit =
            { spacerItemContent(this) }

        // Button content of the billing success screen.
        val CONTINUE_BUTTON: @Composable RowScope.() -> Unit =
            { continueButtonContent(this) }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  PERMISSION DIALOG
    // ─────────────────────────────────────────────────────────────────────────

    object PermissionDialog {

        /**
         * Uses a ColumnScope receiver, so it can only be passed to a slot that provides that
         * scope.
         */
        val OPEN_SETTINGS_LABEL: @Composable ColumnScope.() -> Unit = {
            Text(
                stringResource(R.string.perm_open_settings),
                color = Color.White,
                fontSize = 12.sp,
                letterSpacing = 1.4.sp
            )
        }

        /**
         * Alpha 0.85 dims this secondary action against the full-white OPEN_SETTINGS_LABEL.
         */
        val CLOSE_LABEL: @Composable ColumnScope.() -> Unit = {
            Text(
                stringResource(R.string.perm_close),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 12.sp,
                letterSpacing = 1.2.sp
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  PREMIUM GATE BOTTOM SHEET
    // ─────────────────────────────────────────────────────────────────────────

    object PremiumGate {

        /**
         * The dimmed white and 1.4 letter spacing set this dismiss label apart from the brighter
         * UNLOCK_PRO_LABEL below.
         */
        val NOT_NOW_LABEL: @Composable ColumnScope.() -> Unit = {
            Text(
                "NOT NOW",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 12.sp,
                letterSpacing = 1.4.sp
            )
        }

        /**
         * This shares its text with ProIntroCard.UNLOCK_PRO_LABEL but is a separate ColumnScope
         * lambda with a smaller font and no padding Box, so the two cannot be swapped.
         */
        val UNLOCK_PRO_LABEL: @Composable ColumnScope.() -> Unit = {
            Text(
                "UNLOCK PRO",
                color = Color.White,
                fontSize = 12.sp,
                letterSpacing = 1.6.sp
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  PREMIUM LOADING DIALOG
    // ─────────────────────────────────────────────────────────────────────────

    object PremiumLoading {

        // Spinner with status text while purchases are being verified.
        val LOADING_CONTENT: @Composable ColumnScope.() -> Unit = {
            CircularProgressIndicator(
                color = Color(0xFFD6CFC4),
                strokeWidth = 2.dp
            )
            Spacer(Modifier.height(16.dp))
            Text(
                "Checking premium status",
                color = Color(0xFFF5EFEA),
                fontSize = 14.sp
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "Verifying purchases with Google Play\u2026",
                color = Color(0xFF9C9489),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }

        /**
         * Unlike the other close labels, this one takes a RowScope receiver, so it fits a
         * row-based button slot rather than a column.
         */
        val CLOSE_LABEL: @Composable RowScope.() -> Unit = {
            Text(
                "CLOSE",
                color = Color(0xFFD6CFC4),
                fontSize = 12.sp,
                letterSpacing = 1.sp
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  UPDATE DIALOG
    // ─────────────────────────────────────────────────────────────────────────

    object Update {

        /**
         * Uses a RowScope receiver, while PRIMARY_LABEL below uses ColumnScope, so the two actions
         * go into containers of different kinds.
         */
        val LATER_LABEL: @Composable RowScope.() -> Unit = {
            Text(
                "LATER",
                color = Color(0xFF9A9486),
                fontSize = 12.sp,
                letterSpacing = 1.2.sp
            )
        }

        /**
         * The text comes from a string resource, while LATER_LABEL uses a literal.
         */
        val PRIMARY_LABEL: @Composable ColumnScope.() -> Unit = {
            Text(
                stringResource(R.string.update_now),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 12.sp,
                letterSpacing = 1.2.sp
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  ABOUT SCREEN
    // ─────────────────────────────────────────────────────────────────────────

    object About {

        // Bordered card with the app description.
        val INFO_CARD: @Composable LazyItemScope.() -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        0.5.dp,
                        AppColors.textSecondary.copy(alpha = 0.15f),
                        RoundedCornerShape(6.dp)
                    )
                    .background(AppColors.cardBackground, RoundedCornerShape(6.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The Column's spacedBy(16.dp) places 16 dp between each of these three
                // paragraphs, so no separate Spacer is needed.
                Text(
                    "Elevate mobile photo and video with pro-grade manual control.",
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                // The app name resource is joined to a literal that begins with a space, so the
                // sentence reads correctly only with the name at the front.
                Text(
                    stringResource(R.string.app_name) +
                        " combines cinematic video tools and RAW photography in one hybrid camera system.",
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
                // The lineHeight of 18 sp on a 13 sp font matches the paragraph above, so both
                // secondary paragraphs share the same spacing.
                Text(
                    "Master shutter, ISO, focus, and bitrate with precise tactile controls, composition guides, and flexible capture built for creative consistency and post-production freedom.",
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  INTRO SCREEN
    // ─────────────────────────────────────────────────────────────────────────

    object Intro {

        /**
         * Each spacer is its own val, even where heights match, so any gap can be retuned without
         * touching the others.
         */
        val TOP_SPACER: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

        // App logo next to the app name and subtitle.
        val HEADER: @Composable LazyItemScope.() -> Unit = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image is sized to 100 dp before clipping, so the rounded corners apply to
                // that square; Crop fills the square and cuts off any overflow.
                Image(
                    painter = painterResource(R.drawable.ic_launcher_round),
                    contentDescription = "App Logo",
                    modifier = Modifier
                        .size(100.dp)
                        .clip(RoundedCornerShape(Dimens.logoCornerRadius)),
                    contentScale = ContentScale.Crop
                )
                // Gives an 8 dp gap between the logo and the text column.
                Spacer(Modifier.width(8.dp))
                // The Row's CenterVertically centers this whole column, holding the name and the
                // subtitle, against the 100 dp logo.
                Column {
                    // The size comes from the theme's headlineLarge, but the color is set here
                    // explicitly.
                    Text(
                        stringResource(R.string.app_name),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    // lineHeight equals the 14 sp font size, so the subtitle has no extra leading
                    // and stays close under the title.
                    Text(
                        stringResource(R.string.app_name_subtitle),
                        color = AppColors.textSubtle,
                        fontSize = 14.sp,
                        lineHeight = 14.sp
                    )
                }
            }
        }

        /**
         * This gives the same 24 dp gap as TOP_SPACER, placed after the header.
         */
        val HEADER_SPACER: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

        /**
         * The tag text has alpha 0.6, which makes it brighter than the 0.4 of OPTIONAL_TAG.
         */
        val REQUIRED_TAG: @Composable LazyItemScope.() -> Unit = {
            TagItem(
                text = stringResource(R.string.intro_required),
                color = Color.White.copy(alpha = 0.6f)
            )
        }

        /**
         * A 12 dp gap below the required tag.
         */
        val REQUIRED_TAG_SPACER: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(12.dp)) }

        /**
         * A 16 dp gap that closes the required section, wider than the 12 dp gap after the tag.
         */
        val REQUIRED_SECTION_SPACER: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

        /**
         * The lower alpha of 0.4 renders the optional tag dimmer than the required one.
         */
        val OPTIONAL_TAG: @Composable LazyItemScope.() -> Unit = {
            TagItem(
                text = stringResource(R.string.intro_optional),
                color = Color.White.copy(alpha = 0.4f)
            )
        }

        /**
         * Uses the same 12 dp as REQUIRED_TAG_SPACER, so both tag groups are spaced alike.
         */
        val OPTIONAL_TAG_SPACER: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(12.dp)) }

        /**
         * Uses the same 16 dp as REQUIRED_SECTION_SPACER, so both section breaks look the same.
         */
        val OPTIONAL_SECTION_SPACER: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

        /**
         * A final 16 dp gap at the end of the list.
         */
        val BOTTOM_SPACER: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

        /**
         * A larger 13 sp font and 1.6 letter spacing make this primary label stand out from the 12
         * sp settings and close labels below.
         */
        val CONTINUE_LABEL: @Composable ColumnScope.() -> Unit = {
            Text(
                stringResource(R.string.intro_allow_continue),
                color = Color.White,
                fontSize = 13.sp,
                letterSpacing = 1.6.sp
            )
        }

        /**
         * This has the same text and styling as PermissionDialog.OPEN_SETTINGS_LABEL, but it is a
         * separate instance, so a change to one does not carry over to the other.
         */
        val OPEN_SETTINGS_LABEL: @Composable ColumnScope.() -> Unit = {
            Text(
                stringResource(R.string.perm_open_settings),
                color = Color.White,
                fontSize = 12.sp,
                letterSpacing = 1.4.sp
            )
        }

        /**
         * This repeats PermissionDialog.CLOSE_LABEL, including the 0.85 alpha, and must be edited
         * separately to stay consistent with it.
         */
        val CLOSE_LABEL: @Composable ColumnScope.() -> Unit = {
            Text(
                stringResource(R.string.perm_close),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 12.sp,
                letterSpacing = 1.2.sp
            )
        }
    }
}
