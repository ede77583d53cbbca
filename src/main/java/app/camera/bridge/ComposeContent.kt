/*
 * Each branch casts state to the type it expects, builds a @Composable lambda, and then calls that
 * lambda as a function of a Composer and an Int. It passes p2 as the Composer and the literal 1,
 * so p2 must be the Composer of the calling composition. The verified-purchase branch uses fixed
 * hex colors. The header branch reads colors from LocalAppColors for the title and subtitle and
 * from the AppColors object for the version line.
 */
package app.camera.bridge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import com.renvivo.camera.manual.compose.models.PremiumCheckUiState
import theme.LocalAppColors
import theme.AppColors

/**
 * Three-argument composable content, selected by [kind]: 1 the verified purchase (a column's
 * content), any other the app's header with its version (a lazy list item). Kinds 0, 2 and 3 are
 * in ComposeContentLibrary.kt.
 */
class ComposeContent(
    val state: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Neither branch reads p1 or p3; only p2 is used, as the Composer.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        when (kind) {
            1 -> {
                // p1, the column scope, is unused. state must be PremiumCheckUiState.Success,
                // because any other subtype throws at the later cast.
                val premiumCheckState = state as PremiumCheckUiState
                // The three Texts are emitted in order, with 12 dp and then 6 dp spacers between
                // them. They stack because this runs inside the caller's column.
                val content: @Composable () -> Unit = {
                    // Success Icon
                    Text(
                        text = "\u2714",
                        color = Color(
                            0xFFB6E3A4
                        ),
                        fontSize = 32.sp
                    )
                    Spacer(
                        modifier = Modifier.height(
                            12.dp
                        )
                    )

                    // Success Text
                    Text(
                        text = "Premium Verified",
                        color = Color(
                            0xFFF5EFEA
                        ),
                        fontSize = 14.sp
                    )
                    Spacer(
                        modifier = Modifier.height(
                            6.dp
                        )
                    )

                    // Subtext
                    Text(
                        text = (premiumCheckState as PremiumCheckUiState.Success).message,
                        color = Color(
                            0xFF9C9489
                        ),
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                }
                (content as (Composer, Int) -> Unit)(p2 as Composer, 1)
            }

            else -> {
                // Throws ClassCastException if state is not a SettingsUiState, before any UI is
                // emitted.
                val settingsState = state as SettingsUiState
                val content: @Composable () -> Unit = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The launcher icon is drawn at 96 dp, cropped to fill its bounds and
                        // clipped to 18 dp rounded corners.
                        Image(
                            painter = painterResource(R.drawable.ic_launcher_round),
                            contentDescription = "App Logo",
                            modifier = Modifier
                                .size(96.dp)
                                .clip(RoundedCornerShape(18.dp)),
                            contentScale = ContentScale.Crop
                        )
                        // The text column starts 20 dp after the logo, and the Row centres it
                        // vertically against the 96 dp image.
                        Column(
                            modifier = Modifier.padding(start = 20.dp)
                        ) {
                            // The title color comes from LocalAppColors.current, so it follows
                            // whichever colors the caller provides.
                            Text(
                                text = stringResource(R.string.app_name),
                                color = LocalAppColors.current.textPrimary,
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 2.sp
                            )
                            // lineHeight equals fontSize (14 sp), so the subtitle takes no extra
                            // vertical space beyond its text.
                            Text(
                                text = "Pro Manual Camera",
                                color = LocalAppColors.current.textSecondary,
                                fontSize = 14.sp,
                                lineHeight = 14.sp
                            )
                            // The values are joined by plain concatenation, so each appears in its
                            // toString form. For example, versionName "2.1", buildNumber 45,
                            // deviceId "a1b2" and isPremiumUser true give "Version 2.1 (45) * a1b2
                            // * true". The color is taken from the AppColors object at 0.8 alpha,
                            // not from LocalAppColors.
                            Text(
                                text = "Version " + settingsState.appInfo.versionName + " (" +
                                    settingsState.appInfo.buildNumber + ") * " + settingsState.appInfo.deviceId +
                                    " * " + settingsState.general.isPremiumUser,
                                modifier = Modifier.padding(top = 4.dp),
                                color = AppColors.textSubtle.copy(alpha = 0.8f),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
                (content as (Composer, Int) -> Unit)(p2 as Composer, 1)
            }
        }
    }
}
