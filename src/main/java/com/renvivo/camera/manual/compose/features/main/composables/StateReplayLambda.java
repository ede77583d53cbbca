/*
 * Replays either CameraModeDialog or TopMenuItem with stored arguments on a given Composer. The
 * second constructor takes its kind from the caller and works only with kinds 0 and 1. Both of
 * those lead to the same CameraModeDialog call with a CameraUiState and three callbacks. The first
 * constructor fixes kind 2 and stores four strings, which invoke passes to TopMenuItem. The fields
 * state, onFirst, onSecond and onContent are typed Object so the same slots can hold either
 * strings or callbacks, and invoke casts them according to kind.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateReplayLambda implements Function2 {
    /**
     * 0 and 1 both reach CameraModeDialog; 2 and every other value reach TopMenuItem.
     */
    public final int kind;
    public final boolean expanded;

    public final int index;
    public final Object state;
    public final int changedFlags;
    public final Function0 onAction;
    public final Object onFirst;
    public final Object onSecond;
    public final Object onContent;

    /**
     * Kind 2 is TopMenuItem (its long press left at the default), where state and the three on*
     * fields hold plain strings rather than callbacks.
     */
    public StateReplayLambda(String stateText, String firstText, String secondText, String contentText, boolean expanded, Function0 onAction, int index, int changedFlags) {
        this.kind = 2;
        this.state = stateText;
        this.onFirst = firstText;
        this.onSecond = secondText;
        this.onContent = contentText;
        this.expanded = expanded;
        this.onAction = onAction;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    /**
     * kind must be 0 or 1 here. Any other value sends invoke to the TopMenuItem branch, which
     * casts these non-string fields to String and throws ClassCastException unless they are null.
     */
    public StateReplayLambda(boolean expanded, CameraUiState cameraUiState, int index, Function0 onAction, Function1 onFirst, Function1 onSecond, Function2 onContent, int changedFlags, int kind) {
        this.kind = kind;
        this.expanded = expanded;
        this.state = cameraUiState;
        this.index = index;
        this.onAction = onAction;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onContent = onContent;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Bit 0 is set on the stored flags before updateChangedFlags, so 16 becomes 17.
                // The cast that follows requires a non-null Integer second argument, whose value
                // is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                CameraModeDialogKt.CameraModeDialog(expanded, (CameraUiState) state, index, onAction, (Function1) onFirst, (Function1) onSecond, (Function2) onContent, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                // This is the same call as kind 0; the two kinds differ only in the stored value,
                // not in what is drawn.
                CameraModeDialogKt.CameraModeDialog(expanded, (CameraUiState) state, index, onAction, (Function1) onFirst, (Function1) onSecond, (Function2) onContent, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                // 128 is 1 shifted left by 7, the bit matching the eighth argument, which is
                // passed as null here. The flags from updateChangedFlags sit between the composer
                // and that value.
                TopMenuItemKt.TopMenuItem((String) state, (String) onFirst, (String) onSecond, (String) onContent, expanded, onAction, index, null, composer, updateChangedFlags, 128);
                return Unit.INSTANCE;
            }
        }
    }
}
