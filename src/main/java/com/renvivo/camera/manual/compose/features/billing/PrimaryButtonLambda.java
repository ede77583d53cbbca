/*
 * One Compose callback for two composables, chosen by the constructor that built it. The first
 * constructor sets kind 0 and renders PrimaryGoldButton with a text. The second sets kind 1 and
 * renders ProControlContainer with a content lambda. Both pass the modifier, enabled flag and
 * click callback through, and both ignore the caller's second argument. Each sends the captured
 * flag word with bit 0 set, plus the captured default mask.
 */
package com.renvivo.camera.manual.compose.features.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.composables.ProControlContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable lambda class
// Role: Renders PrimaryGoldButton (kind 0) or ProControlContainer (kind 1)
public final class PrimaryButtonLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    // The button text for kind 0, the container content for kind 1
    public final Object textOrContent;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * The flag word; bit 0 is set before it is passed on.
     */
    public final int changed;
    /**
     * Passed unchanged as the default mask.
     */
    public final int changed1;

    /**
     * Sets kind 0 and stores text in textOrContent.
     */
    public PrimaryButtonLambda(Modifier modifier,
                               String text,
                               boolean enabled,
                               Function0 onClick,
                               int changed,
                               int changed1) {
        super();
        this.kind = 0;
        this.modifier = modifier;
        this.textOrContent = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Sets kind 1. The Function3 named glowAlpha is stored as textOrContent and later handed to
     * ProControlContainer as its fourth argument.
     */
    public PrimaryButtonLambda(Modifier modifier,
                               boolean enabled,
                               Function0 onClick,
                               Function3 glowAlpha,
                               int changed,
                               int changed1) {
        super();
        this.kind = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.textOrContent = glowAlpha;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    String text = (String) textOrContent;
                    Composer composerval = (Composer) p1;
                    // As the other kind, only the captured flag words reach the button, with bit 0
                    // set.
                    PrimaryGoldButtonKt.PrimaryGoldButton(modifier, text, enabled, onClick, composerval,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                    return Unit.INSTANCE;
                }
            // Only the two constructors set kind, to 0 or 1, so this branch serves kind 1.
            default:
                {
                    Function3 glowAlpha = (Function3) textOrContent;
                    Composer composerval = (Composer) p1;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ProControlContainerKt.ProControlContainer(modifier, enabled, onClick, glowAlpha, composerval, updateChangedFlags, changed1);
                    return Unit.INSTANCE;
                }
        }
    }
}
