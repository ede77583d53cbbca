/*
 * Replays one of two dialog-content composables with stored arguments. The first constructor takes
 * a CameraUiState and a Function1 action, sets kind 0, and leads to ModeDialogContent. The second
 * takes a CameraConfig and a Function0 action, sets kind 1, and leads to ConfigDetailsContent. The
 * model and onAction fields are typed broadly so both shapes fit, and invoke casts them back
 * according to kind.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigReplayLambda implements Function2 {
    public final Function1 onChange;
    /**
     * Passed straight through: as the second argument to ModeDialogContent, and as the fifth,
     * after content, to ConfigDetailsContent.
     */
    public final int index;
    public final Function2 content;
    public final Object model;
    public final int kind;
    /**
     * Declared as kotlin.Function, the common supertype of Function0 and Function1, so one field
     * serves both constructors.
     */
    public final Function onAction;
    public final int changedFlags;

    public ConfigReplayLambda(CameraUiState state, int index, Function1 onChange, Function1 onAction, Function2 content, int changedFlags) {
        this.kind = 0;
        this.model = state;
        this.index = index;
        this.onChange = onChange;
        this.onAction = onAction;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ConfigReplayLambda(CameraConfig cameraConfig, Function1 onChange, Function0 onAction, Function2 content, int index, int changedFlags) {
        this.kind = 1;
        this.model = cameraConfig;
        this.onChange = onChange;
        this.onAction = onAction;
        this.content = content;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 takes the mode-dialog path; 1, like any other value, takes the details path.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Bit 0 is ORed into the stored flags, so 8 becomes 9, before updateChangedFlags
                // adjusts them. The next line needs a non-null Integer second argument and
                // discards it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                CameraModeDialogKt.ModeDialogContent((CameraUiState) model, this.index, this.onChange, (Function1) onAction, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                ConfigDetailsDialogKt.ConfigDetailsContent((CameraConfig) model, onChange, (Function0) onAction, content, this.index, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
