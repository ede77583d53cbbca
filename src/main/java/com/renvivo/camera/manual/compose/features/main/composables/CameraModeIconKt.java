/*
 * Draws a camera-mode icon from a vector, from a drawable looked up by name, or both, each with a
 * click handler that shows no ripple. It then registers CameraModeIconRecompose so the runtime can
 * re-run the call. The body sits in a restart group: it first merges caller-supplied and freshly
 * compared parameter states into $dirty, then either emits the icons or skips to the group end,
 * and finally captures the resolved values for the replay.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import modifiers.ClickableKt2;
import modifiers.ComposeForJava;

public abstract class CameraModeIconKt {
    public static final void CameraModeIcon(Modifier modifier, ImageVector icon, String iconName, kotlin.jvm.functions.Function0 onClick, long tint, Composer composer, final int $changed, final int $default) {
        ImageVector currentIcon;
        int $dirty;
        String currentIconName;
        // Opened here and closed by endRestartGroup at the end. Every path in between must keep
        // the replace groups balanced.
        Composer $composer = composer.startRestartGroup(2022304220);

        // When the caller left the modifier's two bits clear, the composer compares the modifier
        // with the last composition: a changed modifier adds 4 and an unchanged one adds 2.
        // Otherwise the caller's bits are kept.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Bit 2 of $default marks icon as omitted. For example, $default = 2 makes iconDefault 2,
        // forces 48 into $dirty without any comparison, and later sets currentIcon to null, so no
        // vector icon is drawn.
        int iconDefault = $default & 2;
        if (iconDefault != 0) {
            $dirty |= 48;
            currentIcon = icon;
        } else if (($changed & 48) == 0) {
            currentIcon = icon;
            $dirty |= $composer.changed(icon) ? 32 : 16;
        } else {
            currentIcon = icon;
        }
        // Bit 4 of $default marks iconName as omitted, and the body then resolves it to the empty
        // string.
        int iconNameDefault = $default & 4;
        if (iconNameDefault != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.changed(iconName) ? 256 : 128;
        }
        // onClick is compared by instance: a new lambda object adds 2048 and the same object adds
        // 1024.
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 2048 : 1024;
        }
        // tint is never compared with its previous value; these bits are always set.
        $dirty |= 24576;
        // The body runs unless shouldExecute decides to skip. Bit 0 of $dirty, which a replay from
        // CameraModeIconRecompose sets, is passed as the second argument.
        if ($composer.shouldExecute(($dirty & 9363) != 9362, $dirty & 1)) {
            if (iconDefault != 0) {
                currentIcon = null;
            }
            if (iconNameDefault != 0) {
                currentIconName = "";
            } else {
                currentIconName = iconName;
            }
            // Every run draws in opaque white whatever tint was passed, and this white value is
            // what the restart lambda captures.
            tint = ColorKt.Color(0xFFFFFFFFL);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2022304220, $dirty, -1, "com.renvivo.camera.manual.compose.features.main.composables.CameraModeIcon (CameraModeIcon.kt:21)");
            }
            if (currentIcon != null) {
                $composer.startReplaceGroup(959025087);
                // True only when the onClick slot of $dirty holds 2048, that is, when a new
                // onClick instance was reported. The remembered DelegatingAction is then rebuilt
                // instead of reused.
                boolean changed = ($dirty & 7168) == 2048;
                Object value = $composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new DelegatingAction(3, onClick);
                    $composer.updateRememberedValue(value);
                }
                Modifier modifierClickable = ClickableKt2.noRippleClickable(modifier, (kotlin.jvm.functions.Function0) value);
                // The flags for icon are derived from $dirty by shifting, so the onClick and icon
                // slots carry over into the child call.
                ComposeForJava.icon(currentIcon, null, modifierClickable, tint, $composer, ($dirty >> 3) & 7168 | ((($dirty >> 3) & 14) | 48));
            } else {
                // An empty replace group keeps the group structure the same shape when no vector
                // icon is drawn.
                $composer.startReplaceGroup(958227302);
            }
            $composer.endReplaceGroup();
            Context context = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // TextUtils.isEmpty treats both null and "" as empty, so an omitted or null name draws
            // nothing here. When both icon and name are present, two icons are emitted.
            if (!TextUtils.isEmpty(currentIconName)) {
                $composer.startReplaceGroup(959270979);
                // The icon name is looked up as a drawable resource of the app
                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                // getIdentifier returns 0 when no drawable with that name exists in the app's
                // package.
                int resourceId2 = resources.getIdentifier(currentIconName, "drawable", packageName);
                boolean changed2 = ($dirty & 7168) == 2048;
                Object value2 = $composer.rememberedValue();
                if (changed2 || value2 == Composer.Companion.getEmpty()) {
                    // The drawable icon keeps its own remembered action, built with 4 instead of 3
                    // and rebuilt under the same onClick condition.
                    value2 = new DelegatingAction(4, onClick);
                    $composer.updateRememberedValue(value2);
                }
                Modifier modifierClickable2 = ClickableKt2.noRippleClickable(modifier, (kotlin.jvm.functions.Function0) value2);
                ComposeForJava.icon(PainterResources_androidKt.painterResource(resourceId2, $composer, 0), null, modifierClickable2, tint, $composer, 48 | (($dirty >> 3) & 7168));
            } else {
                $composer.startReplaceGroup(958227302);
            }
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping reuses the previous output. currentIcon already holds icon, so the replay
            // captures the caller's values as they were passed.
            $composer.skipToGroupEnd();
            currentIconName = iconName;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay receives the caller's original $changed and $default rather than $dirty,
            // so it redoes all the comparisons.
            endRestartGroup.updateScope(new CameraModeIconRecompose(modifier, currentIcon, currentIconName, onClick, tint, $changed, $default));
        }
    }
}
