package camera.overlay

import android.content.DialogInterface
import android.preference.PreferenceManager

/** The compass accuracy dialog's "Don't show again" (kind 0): the dialog is not shown again. */
class MainUiDialogListener(val mainUi: MainUi, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        PreferenceManager.getDefaultSharedPreferences(mainUi.activity).edit().putBoolean("done_magnetic_accuracy", true).apply()
    }
}
