package com.renvivo.camera.manual.remotecontrol

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import app.tasks.TaskRunnable
import com.s2olstice.auraraw.camera.R
import scanner.DeviceListAdapter
import ui.view.ClickHandler

/**
 * Chooses the Bluetooth LE remote: its button (ClickHandler kind 2) asks for the scan permissions
 * and scans for [SCAN_PERIOD] (stopped by TaskRunnable 12); the devices found are listed, and the
 * one picked becomes the remote (preference_remote_device_name).
 */
@Suppress("DEPRECATION", "MissingPermission")
class DeviceScanner : Activity() {
    @JvmField var adapter: DeviceListAdapter? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    private val scanTimeout = TaskRunnable(this, 12)
    private var scanning = false
    private val leScanCallback = BluetoothAdapter.LeScanCallback { device, _, _ -> runOnUiThread { adapter?.addDevice(device) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this).apply {
            id = R.id.list
            setOnItemClickListener { _, _, position, _ ->
                val device = this@DeviceScanner.adapter?.getItem(position) ?: return@setOnItemClickListener
                scanDevices(false)
                PreferenceManager.getDefaultSharedPreferences(this@DeviceScanner).edit()
                    .putString("preference_remote_device_name", device.address).apply()
                finish()
            }
        }
        val scan = Button(this).apply {
            setText(R.string.remote_scan)
            setOnClickListener(ClickHandler(this@DeviceScanner, 2))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(scan)
            addView(list, LinearLayout.LayoutParams(-1, -1))
        })
    }

    /** Takes the Bluetooth adapter; asks to turn Bluetooth on when it is off. */
    fun initScanner() {
        bluetoothAdapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        val adapter = bluetoothAdapter
        if (adapter == null) {
            Toast.makeText(this, R.string.remote_no_bluetooth, Toast.LENGTH_SHORT).show()
            finish()
        } else if (!adapter.isEnabled) {
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    fun scanDevices(enable: Boolean) {
        val adapter = bluetoothAdapter ?: return
        if (enable && !scanning) {
            handler.postDelayed(scanTimeout, SCAN_PERIOD)
            scanning = adapter.startLeScan(leScanCallback)
        } else if (!enable && scanning) {
            handler.removeCallbacks(scanTimeout)
            scanning = false
            adapter.stopLeScan(leScanCallback)
        }
    }

    /** The permissions asked for by the scan button (codes 2 and 3): granted, the scan starts. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            initScanner()
            scanDevices(true)
        }
    }

    override fun onPause() {
        super.onPause()
        scanDevices(false)
        adapter?.clear()
    }

    companion object {
        const val SCAN_PERIOD = 10000L
        /** The scan's mode: fast, as the user is waiting for the list. */
        @JvmField val defaultMode = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY

        /** Android 12 on asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT; before, location. */
        @JvmStatic fun needsBluetoothPermissions() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        @JvmStatic fun requiresScanPermission() = needsBluetoothPermissions()
    }
}
