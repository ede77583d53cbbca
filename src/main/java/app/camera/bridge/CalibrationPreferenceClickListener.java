/*
 * Handles a click on the save-location preference by choosing one of three ways to pick where
 * photos go, based on storage mode and platform level. With a document tree it starts the system
 * folder picker, whose result returns to the activity under request code 42. On Android 10 (Q) or
 * later it shows a text dialog for a folder name. Otherwise it opens a folder chooser at the
 * current save folder.
 */
package app.camera.bridge;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.s2olstice.auraraw.camera.R;
import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.PreferenceSubCameraControlsMore;

import app.util.AppUtils;
import camera.overlay.OverlayInputFilter;

import java.io.File;

public final class CalibrationPreferenceClickListener implements Preference.OnPreferenceClickListener {
  public final PreferenceSubCameraControlsMore fragment;

  public CalibrationPreferenceClickListener(PreferenceSubCameraControlsMore fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    final MainActivity activity = (MainActivity)fragment.getActivity();

    if (activity.storageUtils().usesDocumentTree()) {
      activity.openingDocumentTree = true;
      Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
      activity.startActivityForResult(intent, 42);
    } else if (AppUtils.isAndroidQOrLater()) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
      alertDialog.setTitle(R.string.preference_save_location);
      View textEntryView = LayoutInflater.from(activity).inflate(R.layout.alertdialog_edittext, null);
      final EditText editText = textEntryView.findViewById(R.id.edit_text);
      editText.setHint(activity.getResources().getString(R.string.preference_save_location));
      editText.setInputType(InputType.TYPE_CLASS_TEXT);
      final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
      // The field starts with the saved value, or with a fixed default name when none is stored.
      editText.setText(sharedPreferences.getString("preference_save_location", "Manual2Cam"));
      InputFilter inputFilter = new OverlayInputFilter(1);
      editText.setFilters(new InputFilter[] { inputFilter });
      alertDialog.setView(textEntryView);



      // The OK listener gets the edit text so it can read the typed name, and cancel just closes
      // the dialog.
      alertDialog.setPositiveButton(android.R.string.ok, new SaveLocationClickListener(editText, activity, 0));
      alertDialog.setNegativeButton(android.R.string.cancel, null);
      AlertDialog alert = alertDialog.create();

      // Each open dialog is tracked in the fragment's dialogs list and removed again on dismiss,
      // so the list holds only dialogs still showing.
      alert.setOnDismissListener(new DialogDismissRemover(this, alert));
      alert.show();
      fragment.dialogs.add(alert);
    } else {
      File folder = activity.storageUtils().saveFolder();
      // This local shadows the fragment field, so the field is reached through this.fragment on
      // the show call below.
      FolderDialogs.FolderChooserDialog fragment = new FolderDialogs.FolderChooserDialog(0);
      fragment.startFolder = folder;
      fragment.show(this.fragment.getFragmentManager(), "FOLDER_FRAGMENT");
    }

    // Every branch reports the click as handled.
    return true;
  }
}
