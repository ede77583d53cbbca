package bluetooth

import android.os.Binder
import com.renvivo.camera.manual.remotecontrol.BluetoothLeService

/** The in-process binder of [BluetoothLeService]: it hands the bound service itself. */
class BluetoothLeServiceBinder(@JvmField val service: BluetoothLeService) : Binder()
