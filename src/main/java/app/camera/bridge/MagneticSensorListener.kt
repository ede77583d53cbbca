package app.camera.bridge

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * The magnetometer's listener (kind 0): a new accuracy, reported on its own or with a reading, is
 * kept by the helper, which updates its dialog's text and shows the warning when it is low.
 */
class MagneticSensorListener(val helper: MagneticAccuracyHelper, val kind: Int) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        helper.accuracy = accuracy
        helper.updateAccuracyMessage()
        helper.showAccuracyDialog()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.accuracy != helper.accuracy) onAccuracyChanged(event.sensor, event.accuracy)
    }
}
