/*
 * When the user confirms the dialog, opens a folder picker for backups that lists directories
 * only, hides hidden entries, allows a single choice, has the ".xml" extension set, and is rooted
 * at a "backups" folder in the app's external files directory. On Android Q and later it also
 * preselects that external files directory. The dialog is shown through the settings manager's
 * fragment manager.
 */
package com.renvivo.camera.manual;

import android.content.DialogInterface;

import app.util.AppUtils;

import java.io.File;

public final class FolderDialogClickListener implements DialogInterface.OnClickListener {

    public final PreferenceSubSettingsManager settingsManager;

    public FolderDialogClickListener(PreferenceSubSettingsManager settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        // The settings screen's activity must be a MainActivity, or this cast throws.
        MainActivity mainActivity = (MainActivity) settingsManager.getActivity();

        PreferenceSubSettingsManager.FolderPickerDialog folderPickerDialog = new PreferenceSubSettingsManager.FolderPickerDialog(0);
        folderPickerDialog.showHidden = false;
        folderPickerDialog.showFiles = false;
        folderPickerDialog.multiSelect = false;
        folderPickerDialog.extension = ".xml".toLowerCase();

        File rootDir = new File(mainActivity.appComponent().context.getExternalFilesDir(null), "backups");
        folderPickerDialog.rootDir = rootDir;

        // Value unused; the read only touches MainActivity's static state
        int folderRequestCode = MainActivity.folderRequestCode;
        if (AppUtils.isAndroidQOrLater()) {
            folderPickerDialog.selectedDir = mainActivity.getExternalFilesDir(null);
        }

        folderPickerDialog.show(settingsManager.getFragmentManager(), "FOLDER_FRAGMENT");
    }
}
