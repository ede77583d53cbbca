/*
 * Checks the rules that decide which camera options a free user sees as PRO and how premium lifts
 * them, by running CameraConfigFilter on hand-built choice configs. It also checks the raw choice
 * built from string-array resources, where the stored value is selected and its premium entries
 * are flagged only when premium is off. Finally it checks how a resolution is described from its
 * width and height.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.app.Application
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.camera.lambdas.PanoramaStitcher
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import com.s2olstice.auraraw.camera.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraConfigRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a Choice config whose options use the same string as label and value.
     */
    private fun choice(key: String, vararg values: String) =
        CameraConfig(key = key, type = "Choice", options = values.mapTo(ArrayList()) { ConfigOption(label = it, value = it) })

    /** Which options a free user sees as PRO, and that premium clears them. */
    @Test
    fun premiumGating() {
        // A free user's filter; the map adds the golden spiral grid to the options gated for free
        // users.
        val free = CameraConfigFilter(app, false, mapOf("preference_grid" to setOf("preference_grid_golden_spiral_right")))
        // Lists the values flagged premium in a filtered config.
        fun pro(config: CameraConfig) = config.options.filter { it.isPremium }.map { it.value }
        // Only 120 is gated; 60 and default stay free.
        assertEquals(listOf("120"), pro(free(choice("preference_video_fps", "60", "120", "default"))))
        // The capture rate 240.0 is gated, while 120.9 is not.
        assertEquals(listOf("240.0"), pro(free(choice("preference_capture_rate_0", "120.9", "240.0"))))
        // The grid option comes from the map passed in, not from a fixed rule.
        assertEquals(listOf("preference_grid_golden_spiral_right"), pro(free(choice("preference_grid", "preference_grid_3x3", "preference_grid_golden_spiral_right"))))
        val gated = free(choice("video_quality_0", "3840x2160", "1920x1080"))
        // A gated 3840x2160 option marks the whole config premium and gets a (PRO) suffix on its
        // label.
        assertEquals(listOf(true, "3840x2160 (PRO)"), listOf(gated.isPremium, gated.options[0].label))
        // Running a premium filter on the already gated config removes the suffix and every flag.
        val premium = CameraConfigFilter(app, true, emptyMap())(gated)
        assertEquals(listOf(false, "3840x2160", emptyList<String>()), listOf(premium.isPremium, premium.options[0].label, pro(premium)))
    }

    /** A choice selects the stored value; its PRO values are flagged only for a free user. */
    @Test
    fun choiceConfigs() {
        // Stores raw as preference_raw_yes, which must become the active option.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_raw", "preference_raw_yes").commit()
        // Gating is on exactly when premium is off, and locked follows premium.
        fun raw(premium: Boolean) = PanoramaStitcher.buildChoiceConfig(
            app, "preference_raw", "preference_raw_no", R.array.preference_raw_entries, R.array.preference_raw_values,
            R.string.preference_raw, R.string.preference_raw, switchDisable = !premium,
            switchEntriesRes = R.array.preference_raw_premiums, locked = premium,
        )
        // The stored value is selected even when it is a premium value for a free user.
        assertEquals("preference_raw_yes", raw(false).activeOption?.value)
        assertEquals(listOf("preference_raw_yes", "preference_raw_only"), raw(false).options.filter { it.isPremium }.map { it.value })
        // For a premium user no option is flagged.
        assertEquals(emptyList<ConfigOption>(), raw(true).options.filter { it.isPremium })
        // 1920 and 1080 share a factor of 120, which gives 16:9, and the size is known as 1080p.
        assertEquals(ResolutionItem("1920x1080", "16:9", "1080p"), CameraConfigBuilder2.describeResolution(1920, 1080))
        // 2400/120 = 20 and 1080/120 = 9, so the ratio is 20:9; with no known name the label is
        // Custom.
        assertEquals(ResolutionItem("2400x1080", "20:9", "Custom"), CameraConfigBuilder2.describeResolution(2400, 1080))
    }
}
