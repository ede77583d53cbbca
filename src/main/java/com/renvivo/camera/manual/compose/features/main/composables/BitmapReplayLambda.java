/*
 * Holds every argument of one CircleBitmapImage call so the call can be repeated as a Function2 of
 * a Composer and an Integer. invoke passes the stored modifier, bitmap, size, color, description
 * and click handler back into CircleBitmapImage, along with the given composer and adjusted change
 * flags.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BitmapReplayLambda implements Function2 {
    public final Modifier modifier;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final long color;
    public final String description;
    /**
     * Change flags from the original call; invoke sets bit 0 on them before every call.
     */
    public final int changedFlags;
    public final Function0 onClick;


    public BitmapReplayLambda(Modifier modifier, Bitmap bitmap, int width, int height, long color, String description, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.bitmap = bitmap;

        this.width = width;
        this.height = height;

        this.color = color;


        this.description = description;

        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing 1 sets bit 0, so flags of 0x10 become 0x11 before updateChangedFlags. The cast
        // that follows throws if the second argument is null or not an Integer, and its value is
        // not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ((Integer) obj2).getClass();
        CircleBitmapImageKt.CircleBitmapImage(modifier, bitmap, width, height, color, description, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
