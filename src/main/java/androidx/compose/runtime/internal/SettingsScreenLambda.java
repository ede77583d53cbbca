/*
 * Holds the eight captured arguments of a SettingsContent call, or of a seven-parameter
 * ComposableLambdaImpl, so that a composer can re-run that call through the two-argument invoke.
 * Kind 0 forwards captures two to eight to the lambda in capture1 and returns its result. Every
 * other kind casts the captures to SettingsContent's parameter types and returns Unit.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import camera.viewmodel.SettingScreenKt;

public final class SettingsScreenLambda implements Function2 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;
    public final Object capture7;
    public final Object capture8;
    /**
     * Changed bitmask from the original call; invoke ignores the int it receives and uses this
     * value instead.
     */
    public final int changed;

    /**
     * The eight captures come first, in the order they are passed on, then changed, then kind.
     */
    public SettingsScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int i, int i2) {
        this.kind = i2;
        this.capture1 = obj;
        this.capture2 = obj2;
        this.capture3 = obj3;
        this.capture4 = obj4;
        this.capture5 = obj5;
        this.capture6 = obj6;
        this.capture7 = obj7;
        this.capture8 = obj8;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // With changed = 4, this branch passes updateChangedFlags(4) | 1, whereas the default
            // branch passes updateChangedFlags(5).
            case 0:
                Composer composer = (Composer) obj;
                // Kind 0 restarts a composable lambda with seven parameters, forced as its restart block does.
                return ((ComposableLambdaImpl) this.capture1).invoke(this.capture2, this.capture3, this.capture4, this.capture5, this.capture6, this.capture7, this.capture8, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1);
            default:
                // The casts run before the call, so a capture of the wrong type throws
                // ClassCastException before SettingsContent starts; three captures must be
                // Function0 and two must be Function1.
                Modifier material = (Modifier) this.capture1;
                SettingsUiState state = (SettingsUiState) this.capture2;
                Function0 function1 = (Function0) this.capture3;
                Function0 function2 = (Function0) this.capture4;
                Function0 function3 = (Function0) this.capture5;
                Function1 function4 = (Function1) this.capture6;
                CameraUiState cameraState = (CameraUiState) this.capture7;
                Function1 position = (Function1) this.capture8;
                Composer $composer = (Composer) obj;
                int $force = ((Integer) obj2).intValue();
                // ORing 1 into changed sets bit 0, which forces the restarted SettingsContent call
                // to run its body instead of skipping. updateChangedFlags then adjusts the result
                // before the call.
                SettingScreenKt.SettingsContent(material, state, function1, function2, function3, function4, cameraState, position, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
