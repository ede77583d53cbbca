/*
 * Renders the about page: an entry point reads the current settings state from its view model and
 * passes it to a stateless layout. That layout draws a weighted scrolling list on top and a fixed
 * footer below it, with link buttons, attribution and contact text. The rate button and every
 * footer link call one private helper, which forwards an action and the current context to the
 * settings' action handler. Beyond what it reads from the view model, the page keeps no state of
 * its own.
 */
package app.compose.lazyitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import app.camera.bridge.ComposeContent
import app.compose.singletons.ComposableLambdas
import app.dialogs.AboutActionItem
import app.dialogs.ActionItem
import com.renvivo.camera.manual.compose.features.main.models.OtherAction
import com.renvivo.camera.manual.compose.features.main.models.OtherActionHandler
import com.renvivo.camera.manual.compose.features.main.models.openWeb
import theme.AppColors
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState

import java.util.Locale

@Composable
fun AboutScreen(
    viewModel: AboutViewModel = hiltViewModel(),
    onAction: () -> Unit
) {
    // collectAsState subscribes while this composable is in the composition and recomposes on each
    // new value. The first frame uses the flow's current value, which is the loading state until
    // both sources have emitted.
    val content = viewModel.state.collectAsState()
    AboutContent(onAction,content.value )
}

/**
 * Stateless, so it can run with any SettingsUiState; onAction reaches only the first list item.
 */
@Composable
fun AboutContent(
    onAction: () -> Unit,
    uiState:SettingsUiState
) {
    val context = LocalContext.current
    Column(modifier = Modifier
        .fillMaxSize()
        .background(AppColors.background)
        , verticalArrangement = Arrangement.Top
        , horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the list only the height left after the footer column is measured, so
        // the footer stays on screen at the bottom and only the list scrolls.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
            // This version's about page: the back button, the app's header with its version, the
            // app card and the stats row (RATE, the photo and video counts). The other version's
            // switch and slider rows have no settings here, so they are not shown.
            item(content = LazyItemFactory(0, onAction).asItem())
            // This item gets the same uiState that the stats row reads, so both refresh on the
            // same emission.
            item(content = ComposeContent(uiState, 4) as @Composable LazyItemScope.() -> Unit)
            item(content = ComposableLambdas.About.INFO_CARD)
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Only RATE takes an onClick; the two count items are display only. The counts
                    // are read from uiState.general on each recomposition, so they show whichever
                    // state is current, including the initial loading state.
                    ActionItem("RATE \u2764\ufe0f", onClick = { otherAction(context, OtherAction.RATE_APP) })
                    ActionItem("\ud83d\udcf8 ${uiState.general.photoCount}")
                    ActionItem("\ud83d\udcf9 ${uiState.general.videoCount}")
                }
            }
        }
        // Reads the context again for the footer's click lambdas; in this composition it is the
        // same value as the context read above.
        val localContext = LocalContext.current
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 24.dp)
                , verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {



            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Both buttons have weight(1f), so they split the row's width equally after the 16
                // dp gap; for example, a 300 dp width gives each button 142 dp.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // uppercase(Locale.ROOT) keeps the label the same on every device locale; with
                    // a Turkish default locale, the i in Guide would become a dotted capital.
                    AboutActionItem("USER GUIDE".uppercase(Locale.ROOT), Modifier.weight(1f)){
                        otherAction(localContext, OtherAction.USER_GUIDE)

                    }
                    AboutActionItem("Help & FAQ".uppercase(Locale.ROOT), Modifier.weight(1f)){
                        otherAction(localContext, OtherAction.HELP)
                    }
                }
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    AboutActionItem("Send Feedback".uppercase(Locale.ROOT), Modifier.weight(1f)){
                        otherAction(localContext, OtherAction.FEEDBACK)
                    }
                    // The label is written in capitals already, so it needs no conversion.
                    AboutActionItem("PRIVACY POLICY", Modifier.weight(1f)){
                        otherAction(localContext, OtherAction.PRIVACY_POLICY)
                    }
                }
            }

            Spacer(Modifier.size(32.dp))

            // Divider line
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.textPrimary.copy(alpha = 0.08f))
            )

            // Attribution text
            Text(
                text = "@examplestudio #" + stringResource(id = R.string.app_name),
                modifier = Modifier.padding(top = 16.dp),
                color = AppColors.textPrimary.copy(alpha = 0.85f),
                fontSize = 14.sp,
                letterSpacing = 2.sp
            )

            // The home page text opens its fixed web address through openWeb directly rather than
            // through the action handler.
            Text(
                text = stringResource(id = R.string.HOME_PAGE),
                fontStyle = FontStyle.Italic,
                modifier = Modifier.clickable { openWeb(localContext, "https://app.example/manual2") },
                color = AppColors.accent.copy(alpha = 0.95f),
                fontSize = 12.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 12.sp
            )

            // Contact row
            Spacer(Modifier.size(10.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Outlined.Email,
                    contentDescription = "Support Email",
                    modifier = Modifier.size(14.dp),
                    tint = AppColors.textPrimary.copy(alpha = 0.9f)
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    text = "support@examplestudio.example",
                    modifier = Modifier.clickable {
                        // Tapping the address runs the same FEEDBACK action as the Send Feedback
                        // button.
                        otherAction(localContext, OtherAction.FEEDBACK)
                    },
                    color = AppColors.textPrimary.copy(alpha = 0.9f),
                    fontSize = 12.sp,
                    letterSpacing = 0.3.sp,
                    lineHeight = 12.sp
                )
            }

            // Copyright line
            Text(
                text = "© 2026 examplestudio. All rights reserved.",
                color = AppColors.textPrimary.copy(alpha = 0.6f),
                fontSize = 10.sp,
                letterSpacing = 0.4.sp
            )
        }
    }
}

/** The about page's links are the settings' other actions; none of them needs the route. */
private fun otherAction(context: Context, action: OtherAction) = OtherActionHandler(context, null).navigate(action, false)

/**
 * Lets a LazyItemFactory be passed where LazyListScope.item expects its content lambda. The cast
 * is unchecked because generic function types are erased at runtime.
 */
@Suppress("UNCHECKED_CAST")
private fun LazyItemFactory.asItem() = this as @Composable LazyItemScope.() -> Unit
