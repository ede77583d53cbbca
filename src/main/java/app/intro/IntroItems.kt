/*
 * Builds the intro screen's permission list and the small helpers it uses. introItems adds lazy
 * list items in screen order: fixed pieces from ComposableLambdas, one camera row, a block of
 * three optional rows, then the continue button and the privacy link. It keeps no state of its
 * own. Every tick or tap copies the AppPermissionState it was given and passes the copy to
 * onStateChange, so the screen changes only once the caller stores that copy. openUrl, the
 * gradient helpers and IntroComposables supply page opening and the privacy dialog's pieces.
 */
package app.intro

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.singletons.ComposableLambdas
import com.s2olstice.auraraw.camera.R
import theme.AppColors
import theme.Dimens

const val UrlPrivacyPolicy = "https://app.example/privacy"

/** Opens a web page in whatever app shows it; with none installed nothing happens. */
fun Context.openUrl(url: String) {
    // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a Context that is not an Activity.
    // When no app can handle the intent, the ActivityNotFoundException is caught and nothing is
    // shown.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (_: ActivityNotFoundException) {
    }
}

/** The gold gradient of the intro's titles. */
fun buildTitleGradient(): Brush = Brush.horizontalGradient(listOf(Color(0xFFF3D37A), AppColors.accent))

/**
 * Draws the text filled by a brush instead of a solid color, at 13sp and semibold weight.
 */
@Composable
fun GradientText(text: String, brush: Brush) {
    Text(text, style = TextStyle(brush = brush, fontSize = 13.sp, fontWeight = FontWeight.SemiBold))
}

/** The privacy dialog's title, text and confirm button label. */
object IntroComposables {
    /**
     * This is typed as column content so it can fill a button's body, and its string resource is
     * read on each composition.
     */
    val buttonContent: @Composable ColumnScope.() -> Unit = {
        GradientText(stringResource(id = R.string.privacy_policy), brush = buildTitleGradient())
    }
    val dialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.intro_privacy_title), color = Color.White) }
    val dialogText: @Composable () -> Unit = {
        Text(stringResource(R.string.intro_privacy_message), color = AppColors.textSecondary, fontSize = 13.sp)
    }
}

/**
 * The intro's list: header, the required camera permission, the optional ones, the continue
 * button and the privacy link. Ticking a permission goes out through onStateChange; continue
 * through onAction.
 */
fun LazyListScope.introItems(
    uiState: AppPermissionState,
    onStateChange: (AppPermissionState) -> Unit,
    onAction: () -> Unit,
) {
    // Each item call adds one lazy item, so the order of these calls is the order on screen.
    item(content = ComposableLambdas.Intro.TOP_SPACER)
    item(content = ComposableLambdas.Intro.HEADER)
    item(content = ComposableLambdas.Intro.HEADER_SPACER)
    item(content = ComposableLambdas.Intro.REQUIRED_TAG)
    item(content = ComposableLambdas.Intro.REQUIRED_TAG_SPACER)
    // The toggle copies uiState with only cameraChecked changed. For example, unticking gives a
    // copy with cameraChecked false and every other field kept. Nothing changes on screen until
    // the caller passes that state back in.
    item {
        PermissionItem(Icons.Outlined.PhotoCamera, "Camera", "Take photos and record videos",
            uiState.cameraChecked, uiState.cameraGranted) { onStateChange(uiState.copy(cameraChecked = it)) }
    }
    item(content = ComposableLambdas.Intro.REQUIRED_SECTION_SPACER)
    item(content = ComposableLambdas.Intro.OPTIONAL_TAG)
    item(content = ComposableLambdas.Intro.OPTIONAL_TAG_SPACER)
    // The three optional rows share one item with 8dp gaps, so they scroll as a block. With
    // default state only the microphone row is ticked.
    item {
        Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
            PermissionItem(Icons.Outlined.Mic, "Microphone", "Record sound with your videos",
                uiState.audioChecked, uiState.audioGranted) { onStateChange(uiState.copy(audioChecked = it)) }
            PermissionItem(Icons.Outlined.LocationOn, "Location", "Save where each photo was taken",
                uiState.locationChecked, uiState.locationGranted) { onStateChange(uiState.copy(locationChecked = it)) }
            PermissionItem(Icons.Outlined.Notifications, "Notifications", "Hear about updates and offers",
                uiState.notificationsChecked, uiState.notificationsGranted) { onStateChange(uiState.copy(notificationsChecked = it)) }
        }
    }
    item(content = ComposableLambdas.Intro.OPTIONAL_SECTION_SPACER)
    item {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Continue calls onAction directly, without reading uiState. Its accent fill is drawn
            // at 35% alpha.
            Button(
                onClick = onAction,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(Dimens.cornerSmall),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent.copy(alpha = 0.35f)),
            ) { Column(horizontalAlignment = Alignment.CenterHorizontally, content = ComposableLambdas.Intro.CONTINUE_LABEL) }
            // The link opens no page. It only sets showDialog in a copied state, so the privacy
            // dialog appears through whatever reads that flag.
            TextButton(onClick = { onStateChange(uiState.copy(showDialog = true)) }, modifier = Modifier.padding(top = 4.dp)) {
                Text(stringResource(R.string.privacy_policy), color = AppColors.textSubtle, fontSize = 12.sp)
            }
        }
    }
    item(content = ComposableLambdas.Intro.BOTTOM_SPACER)
}
