/*
 * Exercises the settings screen from the camera onward: a text, a toggle and a choice are edited,
 * read back on a fresh screen, and the About and billing pages are opened. The view model's
 * save-location rules and the reset action are then called directly, without UI. Results are
 * checked in the default shared preferences the settings write to. Fields and switches without a
 * tappable label of their own are reached by walking the Compose semantics tree with the helpers
 * below.
 */
package com.renvivo.camera.manual

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.camera.bridge.AppComponent
import app.camera.bridge.StorageUtils
import app.camera.bridge.ViewModelComponent
import app.camera.settings.CameraSettingsRepository
import camera.viewmodel.CameraViewModel as SettingsCameraViewModel
import com.renvivo.camera.manual.compose.features.home.SettingsActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.OtherAction
import com.renvivo.camera.manual.compose.features.main.models.OtherActionHandler
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h6000dp")
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<CameraApplication>()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun settings() = AppScreen().start(Intent(app, SettingsActivity::class.java))

    /**
     * Depth-first search: returns this node if it carries the key, otherwise the first match among
     * its children in order, or null when the subtree has none.
     */
    private fun SemanticsNode.with(action: SemanticsPropertyKey<*>): SemanticsNode? =
        if (config.getOrNull(action) != null) this else children.firstNotNullOfOrNull { it.with(action) }

    /** Lays the screen out again: Robolectric draws nothing, so a list item that grew is measured here. */
    private fun AppScreen.settle() {
        // Asks every view in the tree, recursively, to lay out again.
        fun layout(v: View) { v.requestLayout(); if (v is ViewGroup) for (i in 0 until v.childCount) layout(v.getChildAt(i)) }
        layout(activity.window.decorView)
        // Lets the main looper run the posted layout and any work due within 100 ms before the
        // final idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idle()
    }

    /** Types [text] into the open dialog's field and confirms. */
    private fun AppScreen.enter(text: String) {
        // Climbs from the OK button to the topmost parent, the root of the dialog's own semantics
        // tree, so the search below stays inside the dialog.
        val dialog = generateSequence(find("OK")) { it.parent }.last()
        // Sets the text through the first node with a SetText action; the non-null assertion fails
        // the test if the dialog has no text field.
        dialog.with(SemanticsActions.SetText)!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // Lets the new text settle before OK reads it.
        idle()
        tap("OK")
    }

    @Test
    fun settingsChangePersistAndActionsOpen() {
        val camera = AppScreen().start()
        camera.tap("Allow and continue")
        camera.answerPermissions(grant = true)
        // The camera builds and saves its settings once it is bound.
        val activity = camera.activity as MainActivity
        // The settings are built asynchronously after binding, so the test waits for a non-empty
        // config list before it opens them.
        camera.waitUntil { activity.cameraViewModel.cameraState.value.settingAllConfigs.isNotEmpty() }

        // The camera screen's settings control opens the in-camera settings dialog; its Settings icon the settings.
        camera.tap("Settings")
        camera.tap("Settings")
        val screen = camera
        assertTrue(screen.activity is SettingsActivity)
        // Prints the group headings, which are the texts made only of uppercase letters.
        println("GROUPS: " + screen.texts().filter { it.isNotEmpty() && it == it.uppercase() && it.all { c -> c.isLetter() } })
        assertTrue(screen.texts().containsAll(listOf("CAMERA", "IMAGE", "RECORDING", "STORAGE", "Save location", "Manual2Cam")))

        // Text: the save location, where the camera's storage saves photos; an empty one is the default.
        screen.tap("Save location")
        screen.enter("Pictures2")
        // Checks that the entered folder reached the storage helper, not only the preferences.
        assertEquals("Pictures2", StorageUtils(app, null).saveFolder().name)
        // Toggle: its switch saves it.
        val label = screen.find("Face detection")
        val row = label.parent!!.children
        // The switch is a sibling after the label in the same row, so the search skips the label
        // and everything before it and takes the first toggleable subtree.
        val switch = row.drop(row.indexOfFirst { it.id == label.id } + 1).firstNotNullOf { it.with(SemanticsProperties.ToggleableState) }
        // Invokes the click action directly, since the switch has no label of its own to tap.
        switch.config[SemanticsActions.OnClick].action!!()
        screen.idle()
        assertTrue(prefs.getBoolean("preference_face_detection", false))
        // Choice: the option chip picked saves its value.
        screen.tap("Audio source")
        // Opening the choice grows its row, so it is laid out again before the chip can be found.
        screen.settle()
        screen.tap("External microphone")
        assertEquals("audio_src_mic", prefs.getString("preference_record_audio_src", null))
        // A new settings screen reads both back.
        val again = settings()
        println("READ BACK: " + again.texts().filter { it == "Pictures2" || it == "External microphone" })
        assertTrue(again.texts().containsAll(listOf("Pictures2", "External microphone")))
        again.tap("Save location")
        again.enter("")
        // An empty entry is stored as the default folder name, not as an empty string.
        assertEquals("Manual2Cam", prefs.getString("preference_save_location", null))

        again.tap("About")
        // The manifest's version, once the device id is read with it.
        val version = Regex("Version 1\\.0\\.0 \\(1\\) \\* \\S+ \\* false")
        // The version line appears only after the device id has been read, so the test waits for
        // it.
        again.waitUntil { again.texts().any(version::matches) }
        assertTrue(again.texts().toString(), again.texts().containsAll(listOf("📸 0", "PRIVACY POLICY", "SEND FEEDBACK")) && again.texts().any(version::matches))
        again.tap("PRIVACY POLICY")
        again.tap("SEND FEEDBACK")
        println("INTENTS: " + again.outsideIntents)
        // Exactly two outside intents, in tap order: the policy is viewed and the feedback goes
        // through a chooser.
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_CHOOSER), again.outsideIntents.map { it.action })
        again.tap("Back")
        assertTrue(again.texts().contains("CAMERA"))

        // Unlock Pro opens billing; back there, the settings are read again. Restore Pro opens
        // billing too and sets no premium.
        again.tap("Unlock Pro toolkit")
        assertTrue(again.texts().contains("UNLOCK PRO MODE"))
        // Back from billing must return to the settings list.
        again.back()
        assertTrue(again.texts().contains("CAMERA"))
        again.tap("Restore Pro")
        assertTrue(again.activity is SettingsActivity && again.texts().contains("UNLOCK PRO MODE"))
        // Reads the first value of the stored premium flow from the app's component; restoring
        // must leave it false.
        assertFalse(runBlocking { (app.generatedComponent() as AppComponent).dataStoreManagerProvider.get().let { it as CameraSettingsRepository }.premiumFlow().first() })
    }

    @Test
    fun saveLocationFollowsTheStorageAccessFrameworkToggle() {
        // Builds the view model from the Hilt map, so it runs with no screen.
        val vm = ViewModelComponent(app.generatedComponent() as AppComponent).getHiltViewModelMap()
            .getValue(SettingsCameraViewModel::class.java).get() as SettingsCameraViewModel
        val asked = mutableListOf<String>()
        // commit() writes synchronously, so the view model sees both values at once.
        prefs.edit().putString("preference_save_location", "Pictures2").putBoolean("preference_using_saf", true).commit()
        // SAF off: back to the default folder, no picker.
        vm.onConfigChanged(app, CameraConfig(key = "preference_using_saf", type = "Toggle", enabled = false)) { asked += it.key }
        // Runs whatever the view model posted to the main looper before the preferences are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Turning SAF off stores false and resets the folder to Manual2Cam, and the picker
        // callback is not called.
        assertEquals(listOf(false, "Manual2Cam"), listOf(prefs.getBoolean("preference_using_saf", true), prefs.getString("preference_save_location", null)))
        // SAF on asks for a folder; a cancelled pick turns it off again.
        val saf = CameraConfig(key = "preference_using_saf", type = "Toggle", enabled = true)
        vm.onConfigChanged(app, saf) { asked += it.key }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("preference_using_saf", false))
        // A null folder stands for a cancelled pick.
        vm.onSaveFolderSelected(app, saf, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean("preference_using_saf", true))
        // The save location itself is always asked for, never saved as it stands.
        vm.onConfigChanged(app, CameraConfig(key = "preference_save_location", type = "Text", text = "X")) { asked += it.key }
        // Only the SAF-on call and the save-location call asked for a folder; the SAF-off call did
        // not.
        assertEquals(listOf("preference_using_saf", "preference_save_location"), asked)
        // The typed X is not stored; the folder stays at its default.
        assertEquals("Manual2Cam", prefs.getString("preference_save_location", null))
    }

    @Test
    fun resetClearsTheSettingsAndRestartsTheApp() {
        prefs.edit().putString("preference_save_location", "Pictures2").putBoolean("preference_face_detection", true).commit()
        // The reset clears the settings; the true argument is passed along with it.
        OtherActionHandler(app, null).navigate(OtherAction.RESET_DATA, true)
        // All keys except these two are removed.
        assertEquals(setOf("done_first_time", "latest_version"), prefs.all.keys)
        // The app restarts at the intro screen.
        assertEquals("IntroActivity", shadowOf(app).nextStartedActivity.component!!.className.substringAfterLast('.'))
    }
}
