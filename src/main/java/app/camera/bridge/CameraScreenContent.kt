/*
 * Composes the main camera screen as the body of a content lambda that gets padding, a composer
 * and change bits. Each call reads the current value of every State it was given, which subscribes
 * this scope so that any change to them recomposes it. It then fetches or builds the callbacks the
 * screen needs and composes the screen with them. When the remote config reports an update, it
 * also composes an update dialog on top. The callbacks live in composer slots, so across
 * recompositions the screen gets the same function objects unless a captured activity or view
 * model is a different instance.
 */
package app.camera.bridge

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.CameraScreenAction
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.compose.singletons.ClickActionLambda
import app.dialogs.UpdateDialogContent
import com.renvivo.camera.manual.compose.domain.model.UpdateState
import com.renvivo.camera.manual.compose.features.billing.BillingActionHandler
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.domain.model.RemoteConfigUiState
import com.renvivo.camera.manual.compose.features.main.camera.CameraValueHandler
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import com.renvivo.camera.manual.compose.models.BillingUiState

/**
 * The unchecked casts turn action objects and the screen lambda into plain function types. A class
 * that does not implement the target function type fails at run time with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class CameraScreenContent(
    val activity: MainActivity,
    val hostActivity: MainActivity,
    val cameraState: State<CameraUiState>,
    val remoteConfigState: State<RemoteConfigUiState>,
    val billingState: State<BillingUiState>,
    val intState: State<Int>,
    val settingsState: State<SettingsUiState>,
    val cameraFlagsState: State<Triple<Boolean, Boolean, Boolean>>,
    val previewBitmapState: State<Bitmap?>,
    val showPremiumDialogState: MutableState<Boolean>,
    val showDiscountOfferState: MutableState<Boolean>
) : (Any, Composer, Int) -> Unit {
    override fun invoke(paddingValues: Any, composer: Composer, `$changed`: Int) {
        // A trace section is opened only while a trace is being recorded and is closed at the end
        // of invoke under the same check. The numeric key and the text identify this section in
        // the trace.
        if (isTraceInProgress()) {
            traceEventStart(
                -332190736, `$changed`, -1,
                "com.renvivo.camera.manual.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:545)"
            )
        }
        // Reading .value during composition registers these states as dependencies. A later change
        // to any of them reruns invoke, which rebuilds every value below from the new readings.
        val cameraUiStateX = cameraState.value
        val remoteConfigUiState = remoteConfigState.value
        val billingUiState = billingState.value
        val sectionIndex = intState.value
        // Only the premium flag is used, but the whole settings state is read, so any settings
        // change recomposes this scope.
        val premiumUser = settingsState.value.general.isPremiumUser
        val activity = activity
        val proStatusViewModel = activity.cameraViewModel
        // composer.cache keeps its result in the current slot and recomputes it only when the key
        // is true. changedInstance is true when the view model is not the same instance as in the
        // last composition, so one bound reference serves every recomposition while the view model
        // stays the same.
        val toggleProStatus = composer.cache(composer.changedInstance(proStatusViewModel)) {
            proStatusViewModel::toggleProStatus
        }
        val flagsState = cameraFlagsState
        // All three reads of flagsState.value happen in one composition snapshot, so the
        // components come from the same triple.
        val first = flagsState.value.first
        val second = flagsState.value.second
        val third = flagsState.value.third
        val premiumDialogViewModel = activity.cameraViewModel
        val setShowPremiumDialog = composer.cache(composer.changedInstance(premiumDialogViewModel)) {
            premiumDialogViewModel::setShowPremiumDialog
        }
        val discountOfferViewModel = activity.cameraViewModel
        val onShowDiscountOffer = composer.cache(composer.changedInstance(discountOfferViewModel)) {
            CameraValueHandler(2, discountOfferViewModel)
        }
        val previewBitmap = previewBitmapState.value
        val showPremiumDialog = showPremiumDialogState.value
        val showDiscountOffer = showDiscountOfferState.value
        val controlViewModel = activity.cameraViewModel
        val selectControl = composer.cache(composer.changedInstance(controlViewModel)) {
            CameraValueHandler(3, controlViewModel)
        }
        // Keyed on false, so the callback is built at the first composition and kept for the life
        // of this slot. If a different MutableState were passed later, the callback would still
        // hold the first one.
        val premiumDialogStateCallback = composer.cache(false) {
            MutableStateCallback(showPremiumDialogState, 0)
        }
        val discountOfferStateCallback = composer.cache(false) {
            MutableStateCallback(showDiscountOfferState, 1)
        }
        // The kind codes select branches of ActivityCallbackDispatcher. For example, 7 wraps a
        // CameraConfig in CameraModeAction with sub-code 0. Kind 12 has no branch of its own and
        // falls to else, giving ManualControlAction with sub-code 0.
        val callbackDispatcher7 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 7)
        }
        val callbackDispatcher8 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 8)
        }
        val callbackDispatcher9 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 9)
        }
        val tripleArgCallback = composer.cache(composer.changedInstance(activity)) {
            ActivityTripleArgCallback(activity, 0)
        }
        val callbackDispatcher10 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 10)
        }
        val callbackDispatcher11 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 11)
        }
        val callbackDispatcher12 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 12)
        }
        val mainActivityActions7 = composer.cache(composer.changedInstance(activity)) {
            MainActivityActions(activity, 7)
        }
        val mainActivityActions2 = composer.cache(composer.changedInstance(activity)) {
            MainActivityActions(activity, 2)
        }
        val callbackDispatcher0 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 0)
        }
        val hostActivity = hostActivity
        // The two changedInstance calls are joined with or, not ||, so both always run. Each
        // records its instance in a slot, and skipping the second when the first is true would
        // shift the slot order on the next composition. The callback is rebuilt when either
        // activity changes.
        val activityActions0 = composer.cache(
            composer.changedInstance(activity) or composer.changedInstance(hostActivity)
        ) {
            ActivityActions(activity, hostActivity, 0)
        }
        val activityAction3 = composer.cache(composer.changedInstance(activity)) {
            ActivityAction(activity, 3) as () -> Unit
        }
        val activityAction4 = composer.cache(composer.changedInstance(activity)) {
            ActivityAction(activity, 4) as () -> Unit
        }
        val clickAction = composer.cache(
            composer.changedInstance(activity) or composer.changedInstance(hostActivity)
        ) {
            // Also captures showDiscountOfferState, but is keyed only on the two activities, so it
            // keeps the state object seen when it was built.
            ClickActionLambda(5, activity, hostActivity, showDiscountOfferState) as () -> Unit
        }
        val discountOfferAction = composer.cache(composer.changedInstance(hostActivity)) {
            CameraScreenAction(9, hostActivity, showDiscountOfferState)
        }
        val hostActivityAction5 = composer.cache(composer.changedInstance(hostActivity)) {
            ActivityAction(hostActivity, 5) as () -> Unit
        }
        val callbackDispatcher1 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 1)
        }
        val mainActivityActions3 = composer.cache(composer.changedInstance(activity)) {
            MainActivityActions(activity, 3)
        }
        val callbackDispatcher2 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 2)
        }
        val callbackDispatcher3 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 3)
        }
        val hostAction = composer.cache(
            composer.changedInstance(activity) or composer.changedInstance(hostActivity)
        ) {
            CameraScreenAction(10, activity, hostActivity)
        }
        val activityAction6 = composer.cache(composer.changedInstance(activity)) {
            ActivityAction(activity, 6) as () -> Unit
        }
        val activityAction7 = composer.cache(composer.changedInstance(activity)) {
            ActivityAction(activity, 7) as () -> Unit
        }
        val callbackDispatcher4 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 4)
        }
        val callbackDispatcher5 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 5)
        }
        val activityActions1 = composer.cache(
            composer.changedInstance(activity) or composer.changedInstance(hostActivity)
        ) {
            ActivityActions(activity, hostActivity, 1)
        }
        val callbackDispatcher6 = composer.cache(composer.changedInstance(activity)) {
            ActivityCallbackDispatcher(activity, 6)
        }
        val mainActivityActions5 = composer.cache(composer.changedInstance(activity)) {
            // Many of these callbacks share one function type: every ActivityCallbackDispatcher,
            // for instance, is (Any?) -> Unit. Swapping two of them in the call below still
            // compiles. The mistake shows only at run time, as a control firing the wrong action
            // or a failing cast.
            MainActivityActions(activity, 5)
        }
        // Arguments are positional and must stay in CameraScreen's parameter order. CameraScreen
        // is composed through its restart lambda (CameraScreenContent.java) run against this
        // composer, with no change bits known; the update prompt follows it.
        val screen: @Composable () -> Unit = {
        com.renvivo.camera.manual.compose.features.main.camera.CameraScreenContent(
            cameraUiStateX,
            remoteConfigUiState,
            billingUiState,
            sectionIndex,
            previewBitmap,
            showPremiumDialog,
            premiumDialogStateCallback,
            showDiscountOffer,
            first,
            second,
            third,
            discountOfferStateCallback,
            callbackDispatcher7,
            callbackDispatcher8,
            selectControl,
            callbackDispatcher9,
            tripleArgCallback,
            callbackDispatcher10,
            callbackDispatcher11,
            callbackDispatcher12,
            mainActivityActions7,
            mainActivityActions2,
            callbackDispatcher0,
            activityActions0,
            activityAction3,
            activityAction4,
            clickAction,
            discountOfferAction,
            hostActivityAction5,
            callbackDispatcher1,
            mainActivityActions3,
            callbackDispatcher2,
            callbackDispatcher3,
            hostAction,
            activityAction6,
            activityAction7,
            callbackDispatcher4,
            callbackDispatcher5,
            activityActions1,
            setShowPremiumDialog,
            onShowDiscountOffer,
            callbackDispatcher6,
            mainActivityActions5,
            premiumUser,
            toggleProStatus,
            0, 0, 0, 0, 0
        ).invoke(currentComposer, 0)
        // The update prompt the remote config asks for: Later (soft only) saves the version it was
        // put off for, back or a tap outside (soft only) hides it until the next start, and Update
        // now opens the store page.
        val updateState = remoteConfigUiState.updateState
        if (updateState != UpdateState.None) {
            // Any non-None state other than Soft gives false here, and the dialog then ignores
            // both back presses and outside taps.
            val soft = updateState == UpdateState.Soft
            // The dismiss handler and both button handlers are new objects on every composition
            // rather than cached slot values, so each recomposition of this scope hands the dialog
            // fresh lambdas.
            Dialog(ActivityAction(activity, 9) as () -> Unit, DialogProperties(dismissOnBackPress = soft, dismissOnClickOutside = soft)) {
                // Title and message come from the same remote config reading as updateState, so
                // the text matches the state that opened the dialog in this composition.
                // UpdateDialogContent returns a function that is invoked at once inside the dialog
                // content.
                UpdateDialogContent(remoteConfigUiState.upgradeTitle, remoteConfigUiState.upgradeMessage, updateState,
                    BillingActionHandler(activity, 2) as () -> Unit, ActivityAction(activity, 0) as () -> Unit)()
            }
        }
        }
        (screen as (Composer, Int) -> Unit)(composer, 0)
        // Closes the trace section opened at the start, after the screen and any dialog have been
        // composed.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
