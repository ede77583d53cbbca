/*
 * Builds the paywall screen: BillingScreen connects a BillingViewModel to the stateless
 * BillingView, which draws a loading spinner, an error state or a scrolling list of features,
 * purchase plans and legal links from a BillingUiState. State flows down from the view model's
 * uiState and premiumUiState flows, collected into Compose state. User actions flow back up
 * through callbacks that call selectProduct, buy or the restore handler. One-off purchase results
 * arrive on purchaseEvent and are shown through a SnackbarHostState that both composables share.
 * The preview pairs BillingView with the fixed mockUiState.
 */
package com.renvivo.camera.manual.compose.features.billing

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.data.model.BillingProduct
import com.renvivo.camera.manual.compose.features.main.models.openWeb
import androidx.compose.foundation.clickable
import com.renvivo.camera.manual.compose.models.BillingSingleEvent
import com.renvivo.camera.manual.compose.models.BillingUiState
import app.dialogs.PremiumLoadingDialog
import app.compose.singletons.ActionWrapper
import theme.AppColors
import theme.LocalThemeColors

/**
 * Stateful entry point that owns the view model wiring. The activity is handed only to
 * viewModel.buy, and all drawing is delegated to BillingView.
 */
@Composable
fun BillingScreen(
    activity: Activity,
    onClose: () -> Unit = {},
    navigateToSuccessScreen: () -> Unit = {},
    viewModel: BillingViewModel = hiltViewModel(),
    productId: String = ""
) {
    // Keyed on Unit, so this runs once when the screen enters composition and is not rerun if
    // productId changes later. onScreenShown is called before the product id is selected.
    LaunchedEffect(Unit) {
        viewModel.onScreenShown()
        viewModel.selectProductId(productId)
    }

    // remember keeps one SnackbarHostState across recompositions. The same instance is used by the
    // event collector, the outer Box's SnackbarHost and BillingView's Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    // collectAsState turns each flow into Compose state, so every new emission recomposes this
    // function and passes the fresh state down.
    val state by viewModel.uiState.collectAsState()
    val premiumState by viewModel.premiumUiState.collectAsState()

    // Drawn over the screen according to premiumState. Its dismiss callback is a
    // BillingScreenLambda built from the view model with selector 0, cast to a plain function
    // type.
    PremiumLoadingDialog(
        state = premiumState,
        onDismiss = BillingScreenLambda(viewModel, 0) as () -> Unit,
    )

    // A second effect keyed on Unit collects purchaseEvent for as long as the screen stays
    // composed, and leaving composition cancels the collection. Events are handled one at a time,
    // so a later event waits until the current one finishes.
    LaunchedEffect(Unit) {
        viewModel.purchaseEvent.collect { event ->
            when (event) {
                is BillingSingleEvent.PurchaseSuccess -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so
                    // navigation to the success screen happens only after the message has gone.
                    snackbarHostState.showSnackbar(event.message)
                    navigateToSuccessScreen()
                }

                is BillingSingleEvent.PurchaseFailure -> {
                    // A failure only shows the message. The user stays on this screen with the
                    // current selection and can try again.
                    snackbarHostState.showSnackbar(event.message)
                }
            }
        }
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // onUnlock forwards the chosen product together with the activity to buy. onRestore uses
        // the same BillingScreenLambda pattern as the dialog dismiss, this time with selector 1.
        BillingView(
            uiState = state,
            snackbarHostState = snackbarHostState,
            onUnlock = { viewModel.buy(activity, it) },
            onSelectProduct = { viewModel.selectProduct(it) },
            onClose = onClose,
            onRestore = BillingScreenLambda(viewModel, 1) as () -> Unit,
        )

        // Aligned to the bottom of the outer Box, this host reads the same host state as the
        // Scaffold's host inside BillingView.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Stateless view: everything it shows comes from uiState, and every action leaves through a
 * callback. This is why the preview can render it with mock data and the default no-op lambdas.
 */
@Composable
fun BillingView(
    uiState: BillingUiState,
    snackbarHostState: SnackbarHostState,
    onUnlock: (BillingProduct) -> Unit = {},
    onSelectProduct: (BillingProduct) -> Unit = {},
    onClose: () -> Unit = {},
    onRestore: () -> Unit = {},
) {
    val accentColor = LocalThemeColors.current.accent
    // Context is read here, in composable scope, because the clickable lambdas below run outside
    // composition and cannot read LocalContext themselves.
    val context = LocalContext.current

    Scaffold(
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        containerColor = AppColors.background
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Branches are checked in order, so isLoading wins over an error. The product list
            // appears only when loading is false and error is null.
            when {
                uiState.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = accentColor
                    )
                }

                // Shown instead of the list, so no plans or unlock button can be reached while an
                // error is set. Its retry callback is onClose.
                uiState.error != null -> {
                    BillingErrorState(
                        message = uiState.error,
                        onRetry = onClose
                    )
                }

                else -> {
                    // Items carry no keys, so the lazy list tracks them by position. The order is:
                    // header row, title block, one row per feature, a spacer, one card per
                    // product, then the unlock button and legal footer.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp),
                    ) {
                        item {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = 42.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Color(0x22FFFFFF) is white at a low alpha, giving the close
                                // button a faint circular backdrop.
                                IconButton(onClick = onClose, modifier = Modifier.background(color = Color(0x22FFFFFF), shape = CircleShape)) {
                                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                }
                                Spacer(modifier = Modifier.weight(1f))

                                // The restore label is uppercased at runtime from the string
                                // resource. Its click handler is an ActionWrapper around
                                // onRestore, remembered until a different onRestore instance
                                // arrives.
                                Text(
                                    text = stringResource(R.string.restore).uppercase(),
                                    color = accentColor,
                                    fontSize = 12.sp,
                                    modifier = Modifier
                                        .clickable(onClick = remember(onRestore) { ActionWrapper(1, onRestore) } as () -> Unit),
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                        }

                        item {
                            Text(
                                text = "UNLOCK PRO MODE",
                                color = accentColor,
                                fontSize = 22.sp,
                                letterSpacing = 2.sp,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(top = 24.dp)
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            Text(
                                text = stringResource(R.string.billing_desc),
                                color = AppColors.textSecondary,
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }

                        // One FeatureRow is drawn for each entry in uiState.features; an empty
                        // list adds no rows.
                        items(
                            items = uiState.features
                        ) {
                            FeatureRow(it)
                        }

                        item { Spacer(modifier = Modifier.height(24.dp)) }

                        // isSelected compares each plan with selectedPlan using ==, so
                        // highlighting follows BillingProduct's equals; while selectedPlan is
                        // null, no card is selected. showBadge mirrors the product's isHighlighted
                        // flag.
                        items(
                            items = uiState.products,
                        ) { plan ->
                            BillingPlanCard(
                                modifier = Modifier.padding(top = 16.dp),
                                plan = plan,
                                showBadge = plan.isHighlighted,
                                isSelected = uiState.selectedPlan == plan,
                                onClick = { onSelectProduct(plan) }
                            )
                        }

                        item {
                            // Disabled until a plan is selected. onClick still guards with ?.let,
                            // so a null selection never reaches onUnlock.
                            PrimaryGoldButton(
                                text = stringResource(R.string.unlock_pro),
                                enabled = uiState.selectedPlan != null,
                                onClick = { uiState.selectedPlan?.let(onUnlock) },
                                modifier = Modifier.padding(top = 24.dp)
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            Text(
                                text = stringResource(R.string.sub_terms),
                                color = Color(0xFFB0A999),
                                fontSize = 11.sp,
                                lineHeight = 11.sp,
                                fontWeight = FontWeight.Light,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth()
                            )

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // The privacy policy label opens its page through
                                // handleBillingAction, using the Context captured at the top of
                                // BillingView.
                                Text(
                                    text = stringResource(R.string.privacy_policy),
                                    fontSize = 12.sp,
                                    color = Color(0xFFB0A999),
                                    textAlign = TextAlign.Center,
                                    textDecoration = TextDecoration.Underline,
                                    modifier = Modifier.clickable { handleBillingAction(context) }
                                )

                                Spacer(modifier = Modifier.width(16.dp))

                                // The terms label opens its page through openTermsOfService with
                                // the same captured Context.
                                Text(
                                    text = stringResource(R.string.term_of_service),
                                    fontSize = 12.sp,
                                    color = Color(0xFFB0A999),
                                    textAlign = TextAlign.Center,
                                    textDecoration = TextDecoration.Underline,
                                    modifier = Modifier.clickable { openTermsOfService(context) }
                                )
                            }
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
            }
        }
    }
}

/** The billing screen's privacy policy link (BillingActionHandler kind 1). */
fun handleBillingAction(context: Context) = openWeb(context, "https://app-vendor.example/privacy")

/** The billing screen's terms of service link (BillingActionHandler kind 0). */
fun openTermsOfService(context: Context) = openWeb(context, "https://app-vendor.example/terms")

/**
 * Renders only BillingView with mockUiState and the default callbacks, so no view model or Hilt
 * graph is needed.
 */
@Preview(device = "id:pixel_8_pro", showBackground = true)
@Composable
fun BillingViewSuccessPreview() {
    val snackbarHostState = remember { SnackbarHostState() }

    BillingView(
        uiState = mockUiState,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Preview data only. The third product gives no basePrice, so the list must render when that
 * field is at its default. The list branch shows only if BillingUiState's defaults leave isLoading
 * false and error null.
 */
val mockUiState = BillingUiState(
    products = listOf(
        BillingProduct(
            productId = "sub_monthly",
            name = "Pro Access — Monthly",
            description = "Pro Access — Monthly",
            title = "Launch Offer 50% OFF",
            offerPrice = "$0.99",
            basePrice = "$2.99",
            productType = "subs",
            offerToken = ""
        ),
        BillingProduct(
            productId = "sub_yearly",
            name = "Pro Access — Yearly",
            description = "Pro Access — Yearly",
            title = "Launch Offer 50% OFF",
            offerPrice = "$9.99",
            basePrice = "$19.99",
            productType = "subs",
            offerToken = ""
        ),
        BillingProduct(
            productId = "one_time_purchase",
            name = "Permanent",
            description = "Permanent (Manual 2 - Pro Manual Camera)",
            title = "One-time unlock. Permanent Pro access.",
            offerPrice = "$49.99",
            productType = "inapp",
            offerToken = ""
        )
    )
)
