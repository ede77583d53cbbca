/*
 * Dispatches one Compose callback by kind. Kind 0 rebuilds the billing screen from the captured
 * activity, callbacks, view model and button text. Every other kind draws the camera top controls
 * from the same fields cast to other types. Both branches ignore the caller's second argument and
 * pass captured flag words instead, so the fields must be filled for the chosen kind or the casts
 * fail.
 */
package com.renvivo.camera.manual.compose.features.billing;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.composables.ConfigDetailItemHostKt;
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Lambda class representing a function call for compose screens
// Role: Renders the billing screen (kind 0) or the camera top controls (other kinds)
public final class BillingScreenComposeLambda implements Function2 {
    public final int kind;
    /**
     * An Activity for kind 0 and the CameraUiState for other kinds; onContinue, viewModel and
     * onContinueButtonText are reused across kinds in the same way.
     */
    public final Object activity;
    public final Function0 onDismiss;
    public final Function onContinue;
    public final Object viewModel;
    public final Object onContinueButtonText;
    /**
     * Kind 0 passes it as the flag word with bit 0 set; other kinds pass it to TopControls as a
     * plain int argument.
     */
    public final int continuous;
    /**
     * Kind 0 passes it unchanged as the default mask; other kinds use it as the flag word with bit
     * 0 set.
     */
    public final int changed;
    /**
     * Only the TopControls branch reads it.
     */
    public final Function1 onConfigLongPress;

    public BillingScreenComposeLambda(Object activity,
                                      Function0 onDismiss,
                                      Function onContinue,
                                      Object viewModel,
                                      Object onContinueButtonText,
                                      int continuous,
                                      int changed,
                                      Function1 onConfigLongPress,
                                      int kind) {
        this.kind = kind;
        this.activity = activity;
        this.onDismiss = onDismiss;
        this.onContinue = onContinue;
        this.viewModel = viewModel;
        this.onContinueButtonText = onContinueButtonText;
        this.continuous = continuous;
        this.changed = changed;
        this.onConfigLongPress = onConfigLongPress;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    Activity billingActivity = (Activity) activity;
                    Function0 continueAction = (Function0) onContinue;
                    BillingViewModel billingViewModel = (BillingViewModel) viewModel;
                    String buttonText = (String) onContinueButtonText;
                    Composer composer = (Composer) p1;
                    // Kind 0 forwards the captured flags, with bit 0 set, and the default mask.
                    BillingScreenKt.BillingScreen(billingActivity, onDismiss, continueAction,
                            billingViewModel, buttonText, composer, RecomposeScopeImplKt.updateChangedFlags(continuous | 1), changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CameraUiState uiState = (CameraUiState) activity;
                    // For kinds other than 0, the callbacks are read as one Function1 and two
                    // Function2; a Function0 stored in onContinue would throw here.
                    Function1 onModeChange = (Function1) onContinue;
                    Function2 onFeatureClick = (Function2) viewModel;
                    Function2 onExtraContent = (Function2) onContinueButtonText;
                    Composer composer = (Composer) p1;
                    // Like kind 0, this drops the caller's p2. Only the captured flags reach
                    // TopControls, with bit 0 forced on.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ConfigDetailItemHostKt.TopControls(uiState, onDismiss, onModeChange, onFeatureClick, onExtraContent, continuous, onConfigLongPress, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
