/*
 * Builds CameraConfig entries for settings screens from string-array resources and the default
 * shared preferences. The choice builder pairs entry labels with values, selects the stored value
 * and flags premium values. The switch builder reads the stored boolean, then hands it to
 * buildToggleConfig with its switchDisable flag as locked. buildToggleConfig alone creates the
 * "Toggle" config.
 */
package app.camera.lambdas

import android.content.Context
import android.preference.PreferenceManager
import com.renvivo.camera.manual.compose.features.main.camera.CameraPresets
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/** Builds the settings' choice and toggle configs from their resources and stored values. */
object PanoramaStitcher {

    /**
     * A choice among the entries and values of two arrays, the stored value (else defaultValue)
     * selected. switchDisable marks the config PRO; switchEntriesRes flags the PRO values, which
     * stay open when locked (the user holds premium) is set.
     */
    fun buildChoiceConfig(
        context: Context,
        key: String,
        defaultValue: String,
        entriesRes: Int,
        valuesRes: Int,
        titleRes: Int,
        shortTitleRes: Int,
        summaryRes: Int = 0,
        groupName: String = "",
        icon: Int = 0,
        iconDrawable: String? = null,
        switchDisable: Boolean = false,
        switchEntriesRes: Int = 0,
        locked: Boolean = false,
        isEnabled: Boolean = false,
    ): CameraConfig {
        val resources = context.resources
        // The values array is read once because both the premium lookup and the option list below
        // use it.
        val values = resources.getStringArray(valuesRes)
        // When there is no flag array (0) or locked is set, the set is empty, so no option gets
        // isPremium. Otherwise the values CameraPresets.selectByFlags picks from the flag array
        // are the premium ones.
        val premiums = if (switchEntriesRes == 0 || locked) emptySet()
            else CameraPresets.selectByFlags(values, resources.getStringArray(switchEntriesRes))
        // The elvis keeps current non-null, so the value comparison below never compares against
        // null.
        val current = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue) ?: defaultValue
        // zip stops at the shorter array, so 3 entries with 2 values give 2 options. Every option
        // whose value equals current is selected, including duplicates.
        val options = resources.getStringArray(entriesRes).zip(values).mapTo(ArrayList()) { (entry, value) ->
            ConfigOption(label = entry, value = value, selected = value == current, isPremium = value in premiums)
        }
        // activeOption is the first selected option, or null when the stored value matches no
        // value. The config's isPremium comes from switchDisable, not from locked.
        return CameraConfig(
            key = key,
            title = context.getString(titleRes),
            shortTitle = context.getString(shortTitleRes),
            summary = if (summaryRes != 0) context.getString(summaryRes) else "",
            type = "Choice",
            options = options,
            activeOption = options.firstOrNull { it.selected },
            icon = icon,
            iconName = iconDrawable,
            enabled = isEnabled,
            groupName = groupName,
            isPremium = switchDisable,
        )
    }

    /** A toggle whose stored value (else defaultValue) is read here. */
    fun buildSwitchConfig(
        context: Context,
        key: String,
        defaultValue: Boolean,
        titleRes: Int,
        shortTitleRes: Int,
        summaryRes: Int,
        iconDrawable: String? = null,
        icon: Int = 0,
        groupName: String = "",
        switchDisable: Boolean = false,
    ) = buildToggleConfig(
        context, key, context.getString(titleRes), context.getString(shortTitleRes), context.getString(summaryRes),
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue), groupName, icon, iconDrawable,
        locked = switchDisable,
    )

    /** A toggle on defaultValue, the value the caller read; locked marks it PRO. */
    fun buildToggleConfig(
        context: Context,
        key: String,
        title: String,
        shortTitle: String,
        summary: String,
        defaultValue: Boolean,
        groupName: String = "",
        icon: Int = 0,
        iconDrawable: String? = null,
        locked: Boolean = false,
    ) = CameraConfig(
        key = key, title = title, shortTitle = shortTitle, summary = summary, type = "Toggle", enabled = defaultValue,
        icon = icon, iconName = iconDrawable, groupName = groupName, isPremium = locked,
    )

    /**
     * Calls buildToggleConfig with locked left at false, so the config built here is never marked
     * premium.
     */
    fun buildToggleConfigWithDefaults(
        context: Context,
        key: String,
        title: String,
        shortTitle: String,
        summary: String,
        defaultValue: Boolean,
        groupName: String = "",
        icon: Int = 0,
        iconDrawable: String? = null,
    ) = buildToggleConfig(context, key, title, shortTitle, summary, defaultValue, groupName, icon, iconDrawable)
}
