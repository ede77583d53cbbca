/*
 * Wraps one composable call so that a composer can re-run it later through a two-argument
 * callback, using the values captured at construction. The constructor stores a kind, three
 * captured objects and the original changed bitmask. invoke switches on kind, casts the captures
 * to the parameter types of that kind's composable, and takes the Composer from its first
 * argument. It then calls the composable with bit 0 of changed set. Kind 0 returns whatever the
 * captured ComposableLambdaImpl returns, and every other kind returns Unit.
 */
package androidx.compose.runtime.internal;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

import com.renvivo.camera.manual.compose.features.main.composables.CameraSettingsDialogKt;
import com.renvivo.camera.manual.compose.features.main.composables.GalleryThumbnailKt;
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;

import app.dialogs.ActionItemsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.intro.AppPermissionState;
import app.intro.IntroScreenKt;

/**
 * Three-capture dispatcher. Kinds 0 to 3 have their own body, and any other value, including a
 * negative one, runs IntroScreen (kind 4, a lifecycle-compose effect's, is in
 * ComposableLambdaDispatcherLibrary.java). The casts in each case fix which types the three captures must
 * hold for that kind.
 */
public final class ComposableLambdaDispatcher implements Function2 {
    // Selects which lambda body invoke runs
    public final int kind;
    /**
     * Each capture's required type depends on kind, so a mismatch shows up as a ClassCastException
     * only when invoke runs, not at construction.
     */
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    /**
     * Flags from the original call; invoke reuses this value rather than the int it is passed.
     */
    public final int changed;

    /**
     * The first int is changed and the second is kind, so swapping the two arguments would select
     * a different body.
     */
    public ComposableLambdaDispatcher(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.capture1 = obj;
        this.capture2 = obj2;
        this.capture3 = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kind 0 sets bit 0 after updateChangedFlags and the other kinds set it before: with
            // changed = 6, kind 0 passes updateChangedFlags(6) | 1, while kinds 1 to 3 pass
            // updateChangedFlags(7).
            case 0:
                Composer composer = (Composer) obj;
                // Kind 0 restarts a composable lambda with two parameters, forced as its restart block does.
                return ((ComposableLambdaImpl) this.capture1).invoke(this.capture2, this.capture3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1);
            case 1:
                CameraConfig block = (CameraConfig) this.capture1;
                Function1 provider = (Function1) this.capture2;
                Function2 event = (Function2) this.capture3;
                Composer $composer = (Composer) obj;
                // The second argument must be an Integer or the unboxing throws, yet only the
                // stored changed value reaches the call.
                int $force = ((Integer) obj2).intValue();
                CameraSettingsDialogKt.SettingConfigItem(block, provider, event, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Modifier menu = (Modifier) this.capture1;
                Bitmap block2 = (Bitmap) this.capture2;
                Function0 provider2 = (Function0) this.capture3;
                Composer ui2 = (Composer) obj;
                int container = ((Integer) obj2).intValue();
                GalleryThumbnailKt.GalleryThumbnail(menu, block2, provider2, ui2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                String menu2 = (String) this.capture1;
                Modifier block3 = (Modifier) this.capture2;
                Function0 provider3 = (Function0) this.capture3;
                Composer ui3 = (Composer) obj;
                int container2 = ((Integer) obj2).intValue();
                ActionItemsKt.AboutActionItem(menu2, block3, provider3, ui3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AppPermissionState permissionState = (AppPermissionState) this.capture1;
                Function0 errorState = (Function0) this.capture2;
                Function1 onComplete = (Function1) this.capture3;
                Composer ui5 = (Composer) obj;
                int configDecorView = ((Integer) obj2).intValue();
                IntroScreenKt.IntroScreen(permissionState, errorState, onComplete, ui5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
