/*
 * Replays a StrokeText call on the Composer passed to invoke, using a stored modifier, text,
 * color, font size, line height and weight. kind comes from the constructor. The 0 case and the
 * default case make the identical StrokeText call, so kind does not change what is drawn.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextReplayLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final long color;
    /**
     * color, fontSize and lineHeight are kept as raw longs and handed to StrokeText without
     * conversion.
     */
    public final long fontSize;
    public final long lineHeight;
    public final FontWeight fontWeight;
    public final int changedFlags;
    /**
     * Passed to StrokeText as its last argument exactly as stored, with no bit 0 and no
     * updateChangedFlags, unlike changedFlags.
     */
    public final int defaultFlags;


    public TextReplayLambda(Modifier modifier, String text, long color, long fontSize, long lineHeight, FontWeight fontWeight, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;


    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // changedFlags gets bit 0 before updateChangedFlags, so 0x20 becomes 0x21. The
                // following cast requires a non-null Integer second argument and drops its value.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                StrokeTextKt.StrokeText(modifier, text, color, fontSize, lineHeight, fontWeight, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                StrokeTextKt.StrokeText(modifier, text, color, fontSize, lineHeight, fontWeight, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
