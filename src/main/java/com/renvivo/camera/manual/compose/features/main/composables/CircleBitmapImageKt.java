/*
 * Shows a Bitmap cropped to a rounded-corner shape with a border, clickable without a ripple, and
 * registers a BitmapReplayLambda to replay the call. Inside the executed body several arguments
 * are replaced by fixed values. Drawing starts from Modifier.Companion, the border is width 1 and
 * opaque white, and the content description is "Circular Image". Those replaced values are also
 * what the replay captures.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;

import modifiers.ClickableKt2;
import modifiers.ComposeForJava;
import theme.Dimens;

public abstract class CircleBitmapImageKt {
    public static final void CircleBitmapImage(Modifier modifier, Bitmap bitmap, int size,
                                         int borderWidth, long borderColor, String contentDescription,
                                         kotlin.jvm.functions.Function0 onClick, Composer composer, final int $changed) {
        Composer $composer2 = composer.startRestartGroup(-600198895);
        // The modifier's bits are set to 6 directly, so the modifier is never compared.
        int $dirty = $changed | 6;
        if (($changed & 0x30) == 0) {
            // bitmap is compared by instance, not by equality.
            $dirty |= $composer2.changedInstance(bitmap) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changed(size) ? 256 : 128;
        }
        // Further slots are marked without any comparison. Only bitmap, size and onClick are ever
        // compared with the last composition.
        $dirty |= 0x36c00;
        int i = (0x180000 & $changed) == 0 ? $dirty | ($composer2.changedInstance(onClick) ? 1048576 : 524288) : $dirty;
        Modifier replayModifier;
        String replayContentDescription;
        // shouldExecute gets bit 0 of the mask as its second argument, so a replay that set bit 0
        // reaches the body.
        if ($composer2.shouldExecute((0x92493 & i) != 599186, i & 1)) {
            Modifier modifier2 = Modifier.Companion;
            borderColor = ColorKt.Color(0xFFFFFFFFL);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-600198895, i, -1, "com.renvivo.camera.manual.compose.features.main.composables.CircleBitmapImage (CircleBitmapImage.kt:26)");
            }
            ImageBitmap imageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
            // The size is applied first, then the clip to a rounded-corner shape whose radius
            // comes from Dimens.cornerRadius.
            Modifier circularModifier = ClipKt.clip(ComposeForJava.size(modifier2, (float) size), ComposeForJava.roundedCornerShape(Dimens.INSTANCE.getCornerRadius()));
            // The border width is the literal 1, not borderWidth, and uses the same corner radius
            // as the clip.
            Modifier borderModifier = ComposeForJava.border(circularModifier, 1, borderColor, ComposeForJava.roundedCornerShape(Dimens.INSTANCE.getCornerRadius()));

            // The remembered click action is rebuilt only when changedInstance reported a new
            // onClick (mask value 1048576) or no action is stored yet.
            boolean changed = (3670016 & i) == 1048576;
            Object valueRemember = $composer2.rememberedValue();
            if (changed || valueRemember == Composer.Companion.getEmpty()) {
                valueRemember = new DelegatingAction(7, onClick);
                $composer2.updateRememberedValue(valueRemember);
            }
            // ContentScale.Crop scales the bitmap to fill the clipped area and trims whatever
            // overflows.
            ComposeForJava.image(imageBitmap, "Circular Image", ClickableKt2.noRippleClickable(borderModifier, (kotlin.jvm.functions.Function0) valueRemember), ContentScale.Companion.getCrop(), $composer2, (i >> 12) & 0x70);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // After a run, the replay captures the replaced values. After a skip it keeps the
            // caller's modifier and description, and borderWidth and borderColor stay as passed
            // in.
            replayModifier = modifier2;
            borderWidth = 1;
            replayContentDescription = "Circular Image";
        } else {
            $composer2.skipToGroupEnd();
            replayModifier = modifier;
            replayContentDescription = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay gets the caller's $changed, not the computed mask.
            BitmapReplayLambda scope = new BitmapReplayLambda(replayModifier, bitmap, size, borderWidth, borderColor, replayContentDescription, onClick, $changed);
            endRestartGroup.updateScope(scope);
        }
    }
}
