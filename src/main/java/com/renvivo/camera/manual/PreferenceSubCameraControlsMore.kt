/*
 * Builds its preference screen in code rather than from XML, with one entry that opens a
 * two-button dialog. Both buttons hand the default shared preferences to
 * CalibrateLevelClickListener, with mode 0 for calibrate and 1 for reset. Each dialog shown is
 * added to dialogs and taken out again by its dismiss listener, and onDestroy dismisses those
 * still listed.
 */
package com.renvivo.camera.manual

import android.app.AlertDialog
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import app.camera.bridge.CalibrateLevelClickListener
import com.s2olstice.auraraw.camera.R

/**
 * The camera's more controls settings, over MainActivity: "Calibrate level" asks to store the
 * current tilt as level or to reset the calibration. Open dialogs are kept in [dialogs].
 */
@Suppress("DEPRECATION")
class PreferenceSubCameraControlsMore : PreferenceFragment() {
    @JvmField val dialogs = ArrayList<AlertDialog>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = preferenceManager.createPreferenceScreen(activity)
        screen.addPreference(Preference(activity).apply {
            key = "preference_calibrate_level"
            setTitle(R.string.preference_calibrate_level)
            setSummary(R.string.preference_calibrate_level_summary)
            // Returning true marks the click as handled.
            setOnPreferenceClickListener { showCalibrateLevelDialog(); true }
        })
        preferenceScreen = screen
    }

    private fun showCalibrateLevelDialog() {
        // The calibrate and reset listeners both get these same default preferences to work on.
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.preference_calibrate_level)
            .setMessage(R.string.preference_calibrate_level_summary)
            .setPositiveButton(R.string.preference_calibrate_level_calibrate, CalibrateLevelClickListener(this, preferences, 0))
            .setNegativeButton(R.string.preference_calibrate_level_reset, CalibrateLevelClickListener(this, preferences, 1))
            .setOnDismissListener { dialogs.remove(it) }
            .create()
        dialog.show()
        // The dialog is listed only after show, and the dismiss listener above removes it, so the
        // list holds just the dialogs still open.
        dialogs.add(dialog)
    }

    override fun onDestroy() {
        // Dialogs are dismissed before super.onDestroy, so none stays on screen after the fragment
        // is gone.
        dialogs.forEach { it.dismiss() }
        super.onDestroy()
    }
}
