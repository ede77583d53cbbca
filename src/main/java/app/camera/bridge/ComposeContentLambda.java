/*
 * Supplies the two nested composable bodies of the main screen, selected by kind. Kind 0 wraps
 * everything in the app theme, whose colour comes from the general settings in settingsState. Its
 * content is a remembered instance of this class with kind 1. That inner instance builds a
 * navigation host that starts at the camera route, using a graph builder that is kept across
 * recompositions and rebuilt only when a captured state or activity changes. Both bodies skip
 * their work when the composer reports that nothing they depend on has changed.
 */
package app.camera.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState;

import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import theme.Dimens;

public final class ComposeContentLambda implements Function2 {
	
	/**
	 * 0 selects the themed outer body, and any other value selects the navigation body.
	 */
	public final int kind;
	public final State settingsState;
	public final State themeState;
	public final State thirdState;
	public final State fourthState;
	public final State fifthState;
	public final MainActivity mainActivity;
	public final State sixthState;
	public final State seventhState;
	public final MainActivity mainActivityCopy;
	public final MutableState firstMutableState;
	public final MutableState secondMutableState;
	
	public ComposeContentLambda(final State settingsState, final State themeState, final State thirdState, final State fourthState,
								final State fifthState, final MainActivity mainActivity, final State sixthState, final State seventhState,
								final MainActivity mainActivityCopy, final MutableState firstMutableState,
								final MutableState secondMutableState, final int kind) {
		this.kind = kind;
		this.settingsState = settingsState;
		this.themeState = themeState;
		this.thirdState = thirdState;
		this.fourthState = fourthState;
		this.fifthState = fifthState;
		this.mainActivity = mainActivity;
		this.sixthState = sixthState;
		this.seventhState = seventhState;
		this.mainActivityCopy = mainActivityCopy;
		this.firstMutableState = firstMutableState;
		this.secondMutableState = secondMutableState;
	}
	
	@Override
	public Object invoke(final Object composerObj, final Object flagsObj) {

		switch (kind) {
			default: {
				final var composer = (Composer)composerObj;
				final var flags = (Integer)flagsObj;
				final var unit = kotlin.Unit.INSTANCE;
				
				final MainActivity mainActivity = this.mainActivity;
				// When the low two bits of flags equal 2, the caller's inputs are unchanged and
				// the composer may skip. Otherwise the body runs. Bit 0 of flags is passed along
				// as well.
				if(composer.shouldExecute((flags & 3) != 2, flags & 1)) {
					// Trace calls run only while a composition trace is recording, and each start
					// is matched by the end call further down.
					if(ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1328797995, flags, -1, "com.renvivo.camera.manual.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:540)");
					}

					// The controller is remembered by the composer, so recompositions reuse the
					// same one.
					final NavHostController providedValues = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);

					final State settingsState = this.settingsState;
					// The non-short-circuit | makes every changed call run, because each one also
					// records the current value for the next comparison.
					final boolean invalidate = composer.changed(settingsState) | composer.changed(themeState) | composer.changed(
							thirdState) | composer.changed(fourthState) | composer.changed(
							fifthState) | composer.changedInstance(mainActivity) | composer.changed(
							sixthState) | composer.changed(seventhState) | composer.changedInstance(
							mainActivityCopy);

					Object it;
					it = composer.rememberedValue();

					// A new builder is made on first composition, when the slot is still empty, or
					// when any compared value differed; otherwise the stored builder is reused.
					if(invalidate || it == Composer.Companion.getEmpty()) {
						it = new CameraListBuilder(mainActivity, mainActivityCopy, settingsState, themeState, thirdState, fourthState, fifthState, sixthState, seventhState, firstMutableState, secondMutableState);
						composer.updateRememberedValue(it);
					}

					// Modifier, alignment, route and the transitions keep their defaults (default mask bits 2 to 9).
					NavHostKt.NavHost(providedValues, "camera", null, null, null, null, null, null, null, null, (Function1)it, composer, 48, 0, 0x3FC);
					if(ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					// Skipping keeps the output of the previous composition for this group.
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 0: {
				final var composer = (Composer)composerObj;
				final var flags = (Integer)flagsObj;
				final var unit = kotlin.Unit.INSTANCE;
				final MainActivity mainActivity = this.mainActivity;
				if(composer.shouldExecute((flags & 3) != 2, flags & 1)) {
					if(ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(680709400, flags, -1, "com.renvivo.camera.manual.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:537)");
					}

					final State settingsState = this.settingsState;
					// The key passed here matches the trace key in the navigation body, and the
					// remembered lambda keeps its identity across recompositions.
					Dimens.AppTheme(((SettingsUiState)settingsState.getValue()).getGeneral().getThemeColorHex(), false, (Function2) ComposableLambdaKt.rememberComposableLambda(1328797995, true, new ComposeContentLambda(themeState, thirdState, fourthState, fifthState, settingsState, mainActivity, sixthState, seventhState, mainActivityCopy, firstMutableState, secondMutableState, 1), composer, 54), composer, 384, 2);
					if(ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
		}
	}
	
}
