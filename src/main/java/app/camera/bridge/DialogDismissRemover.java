/*
 * Removes a dialog from the owning preference fragment's list of open dialogs once it is
 * dismissed, using the dialog captured at construction rather than the one passed to onDismiss.
 */
package app.camera.bridge;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogDismissRemover implements DialogInterface.OnDismissListener {
  public final CalibrationPreferenceClickListener owner;

  public final AlertDialog dialog;

  public DialogDismissRemover(CalibrationPreferenceClickListener owner, AlertDialog d) {
    this.owner = owner;
    this.dialog = d;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    owner.fragment.dialogs.remove(this.dialog);
  }
}
