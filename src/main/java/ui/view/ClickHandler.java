/*
 * Click listener that, for any kind other than 0 and 1, treats its target as a DeviceScanner and
 * starts a device scan. It first decides whether the needed permissions are granted: Bluetooth
 * scan and connect when DeviceScanner.needsBluetoothPermissions() is true, otherwise a location
 * permission. It then installs a fresh DeviceListAdapter in the list view and scans at once if
 * access was granted. If not, it either requests the permissions directly or first shows a
 * rationale dialog. Request code 3 marks the Bluetooth request and 2 the location request. For
 * kinds 0 and 1, onClick here does nothing.
 */
package ui.view;

import android.app.AlertDialog;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.s2olstice.auraraw.camera.R;
import com.renvivo.camera.manual.remotecontrol.DeviceScanner;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import scanner.DeviceListAdapter;
import scanner.PermissionDismissListener;

/**
 * Any kind but 0 and 1 casts target to DeviceScanner: its scan button. Kinds 0 (TrackSelectionView)
 * and 1 (b_2) are the library's, in ClickHandlerLibrary.java.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target is stored uncast, so a target that is not a DeviceScanner fails with
     * ClassCastException only when clicked with a kind other than 0 or 1.
     */
    public ClickHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // i3 serves as the granted flag: it is 1 only when every permission required for this API
        // path is granted.
        int i3 = 0;
        if (i != 0 && i != 1) {
            final DeviceScanner deviceScanner = (DeviceScanner) this.target;
            // Check whether the permissions needed for scanning are already granted.
            if (!DeviceScanner.needsBluetoothPermissions()) {
                // API 29 and higher checks fine location, lower versions coarse, and 0 is
                // PackageManager.PERMISSION_GRANTED; for example, on API 28 only
                // ACCESS_COARSE_LOCATION decides.
                if (ContextCompat.checkSelfPermission(deviceScanner, Build.VERSION.SDK_INT >= 29 ? "android.permission.ACCESS_FINE_LOCATION" : "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    i3 = 1;
                }
            } else if (ContextCompat.checkSelfPermission(deviceScanner, "android.permission.BLUETOOTH_SCAN") == 0 && ContextCompat.checkSelfPermission(deviceScanner, "android.permission.BLUETOOTH_CONNECT") == 0) {
                i3 = 1;
            }
            if (i3 != 0) {
                // The scanner is initialised only when access is granted, before the adapter is
                // attached.
                deviceScanner.initScanner();
            }
            // A new adapter replaces the old one on every click, even when permission is still
            // missing, so the list view always gets a new instance before any scan.
            deviceScanner.adapter = new DeviceListAdapter(deviceScanner);
            ((ListView) deviceScanner.findViewById(R.id.list)).setAdapter(deviceScanner.adapter);
            if (i3 != 0) {
                deviceScanner.scanDevices(true);
                return;
            }
            if (DeviceScanner.needsBluetoothPermissions()) {
                // When neither Bluetooth permission asks for a rationale, both are requested
                // together under code 3 without a dialog.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(deviceScanner, "android.permission.BLUETOOTH_SCAN") && !ActivityCompat.shouldShowRequestPermissionRationale(deviceScanner, "android.permission.BLUETOOTH_CONNECT")) {
                    ActivityCompat.requestPermissions(deviceScanner, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 3);
                    return;
                }
                if (!DeviceScanner.needsBluetoothPermissions()) {
                    Log.e("OC-BLEScanner", "shouldn't be requesting bluetooth scan/connect permissions!");
                    return;
                }
                final String[] strArr = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
                // The OK button has no listener of its own, so the dismiss listener runs on every
                // way of closing the dialog; it gets the permission names and 0 for the Bluetooth
                // set.
                new AlertDialog.Builder(deviceScanner).setTitle(R.string.permission_rationale_title).setMessage(R.string.permission_rationale_bluetooth_scan_connect).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(android.R.string.ok, null).setOnDismissListener(new PermissionDismissListener(deviceScanner, strArr, 0)).show();
                return;
            }
            // Location path: fine and coarse are requested together under code 2 unless either one
            // asks for a rationale.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(deviceScanner, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(deviceScanner, "android.permission.ACCESS_COARSE_LOCATION")) {
                ActivityCompat.requestPermissions(deviceScanner, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 2);
                return;
            }
            final String[] strArr2 = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            // Same dialog flow as the Bluetooth case, with the location message and 1 passed to
            // the dismiss listener.
            new AlertDialog.Builder(deviceScanner).setTitle(R.string.permission_rationale_title).setMessage(R.string.permission_rationale_location).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(android.R.string.ok, null).setOnDismissListener(new PermissionDismissListener(deviceScanner, strArr2, 1)).show();
            return;
        }
    }
}
