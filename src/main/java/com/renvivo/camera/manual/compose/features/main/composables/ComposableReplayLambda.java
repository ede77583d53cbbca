/*
 * Stores the arguments of one of two list-row composables and replays that call on a given
 * Composer. The constructor that is used fixes kind. The one taking a Function2 content sets kind
 * 0 and later calls ConfigItem. The one taking an ImageVector sets kind 1 and later calls
 * PermissionItem from the intro screen. The shared content field holds whichever of the two the
 * constructor received, and invoke casts it back by kind.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.intro.IntroScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableReplayLambda implements Function2 {
    public final Function1 onValueChange;
    /**
     * Only 1 selects PermissionItem; 0, like any other value, falls to ConfigItem.
     */
    public final int kind;
    /**
     * Typed Object so one field can carry either a Function2 or an ImageVector. Each constructor
     * pairs it with the matching kind, so the casts in invoke line up.
     */
    public final Object content;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final boolean enabled;
    public final int changedFlags;

    public ComposableReplayLambda(Function1 onValueChange, String title, String subtitle, boolean selected, Function2 content, boolean enabled, int changedFlags) {
        this.kind = 0;
        this.onValueChange = onValueChange;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    public ComposableReplayLambda(ImageVector content, String title, String subtitle, boolean selected, boolean enabled, Function1 onValueChange, int changedFlags) {
        this.kind = 1;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 1: {
                Composer composer = (Composer) obj;
                // Bit 0 is set on the stored flags before updateChangedFlags, so 4 becomes 5. The
                // second argument must be a non-null Integer, but its value is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                IntroScreenKt.PermissionItem((ImageVector) content, title, subtitle, selected, enabled, onValueChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                // ConfigItem takes the callback first and the content after selected, whereas
                // PermissionItem takes content first and the callback last.
                CameraModeDialogKt.ConfigItem(onValueChange, title, subtitle, selected, (Function2) content, enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
