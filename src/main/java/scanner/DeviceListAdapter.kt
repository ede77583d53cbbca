/*
 * Lists scan results once per address and draws each as a padded TextView built on the scanner
 * activity's context; adding a new device or clearing tells the list view to redraw.
 */
package scanner

import android.bluetooth.BluetoothDevice
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.renvivo.camera.manual.remotecontrol.DeviceScanner

/** The devices a scan found, each once, listed by name (else address). */
@Suppress("MissingPermission")
class DeviceListAdapter(val scanner: DeviceScanner) : BaseAdapter() {
    private val devices = ArrayList<BluetoothDevice>()

    fun addDevice(device: BluetoothDevice) {
        // Devices are matched by address, so repeated scan results for one device add no second
        // row.
        if (devices.none { it.address == device.address }) {
            devices.add(device)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        devices.clear()
        notifyDataSetChanged()
    }

    override fun getCount() = devices.size

    override fun getItem(position: Int): BluetoothDevice = devices[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as TextView? ?: TextView(scanner).apply { setPadding(32, 24, 32, 24) }
        val device = devices[position]
        // A null or empty name falls back to the address.
        view.text = device.name?.takeIf { it.isNotEmpty() } ?: device.address
        return view
    }
}
