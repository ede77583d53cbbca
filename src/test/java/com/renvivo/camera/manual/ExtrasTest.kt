/*
 * Each test stores its settings in the default preferences and then starts the camera through
 * consent and granted permissions. It then feeds input into Robolectric's shadows: accelerometer,
 * magnetometer and gyroscope events, a text-to-speech init, a Bluetooth LE remote, touch events
 * and window insets. A capture is measured by photos(), which counts non-empty IMG_ files in the
 * save folder. The accelerometer is added to the shadow sensor manager when each test instance is
 * built, so it is present before any activity starts. Static device state that a test changes is
 * reset in a finally block.
 */
package com.renvivo.camera.manual

import android.app.AlertDialog
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.graphics.BitmapFactory
import android.graphics.Insets
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.WindowInsets
import androidx.test.core.app.ApplicationProvider
import app.camera.bridge.ActivityLambda
import cameracontroller.device.CameraDevice
import com.renvivo.camera.manual.remotecontrol.BluetoothLeService
import com.s2olstice.auraraw.camera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import kotlin.math.cos
import kotlin.math.sin

/** The camera extras, each from the app's start with its settings stored and the sensors' input given to the shadows. */
@RunWith(RobolectricTestRunner::class)
class ExtrasTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensors).addSensor(it) }

    /**
     * Boolean values are stored as booleans. Every other value is cast to String, so a value of
     * any other type throws.
     */
    private fun camera(vararg settings: Pair<String, Any>): Pair<AppScreen, MainActivity> {
        val editor = PreferenceManager.getDefaultSharedPreferences(app).edit()
        settings.forEach { (k, v) -> if (v is Boolean) editor.putBoolean(k, v) else editor.putString(k, v as String) }
        // commit() writes synchronously, so the settings are stored before the activity starts and
        // reads them.
        editor.commit()
        val screen = AppScreen().start()
        screen.tap("Allow and continue")
        screen.answerPermissions(grant = true)
        return screen to screen.activity as MainActivity
    }

    /**
     * Listing again on every call gives the current count after each action.
     */
    private fun MainActivity.photos() = storageUtils().saveFolder().listFiles { f -> f.name.startsWith("IMG_") && f.length() > 0 }!!.size

    /** Gravity on the device held upright and tilted by deg degrees (the tilt the level reads). */
    private fun tilt(deg: Double, sensor: Sensor = accelerometer, accuracy: Int = SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
        // Upright, the vector is (0, 9.81, 0). At 30 degrees, x = -9.81·sin(30°) ≈ -4.905 and y =
        // 9.81·cos(30°) ≈ 8.496.
        val r = Math.toRadians(deg)
        val event = SensorEventBuilder.newBuilder().setSensor(sensor).setAccuracy(accuracy).setTimestamp(System.nanoTime())
            .setValues(floatArrayOf((-9.81 * sin(r)).toFloat(), (9.81 * cos(r)).toFloat(), 0f)).build()
        // Delivered straight to the registered listeners with the given accuracy, so the chosen
        // sensor's listeners see it at once.
        shadowOf(sensors).sendSensorEventToListeners(event, sensor)
    }

    @Test
    fun timedPhotoCountsDownWithBeepAndSpeech() {
        // A 2-second timer with the countdown spoken aloud.
        val (screen, activity) = camera("preference_timer" to "2", "preference_timer_speak" to true)
        // The speech engine (the host's) reports it is ready.
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        speech.onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        activity.runAction(ActivityLambda(activity, 10))
        // After 1.2 s of real time, the 2-second countdown is still running, so no photo may be
        // saved yet.
        Thread.sleep(1200); screen.idle()
        assertEquals(0, activity.photos())
        screen.waitUntil(30) { activity.photos() != 0 }
        assertEquals(1, activity.photos())
        val beeps = shadowOf(activity.beepPlayer!!.soundPool)
        // Both beep sounds must have played during the countdown.
        assertTrue(beeps.wasResourcePlayed(R.raw.mybeep) && beeps.wasResourcePlayed(R.raw.mybeep_hi))
        // Exactly one number per second is spoken, "2" then "1", and nothing after.
        assertEquals(listOf("2", "1"), speech.spokenTextList)
    }

    @Test
    fun swingTakesPhoto() {
        val (screen, activity) = camera("preference_swing_gesture" to true)
        // One swing out to 30 degrees and back to upright yields exactly one photo.
        listOf(0.0, 30.0, 0.0).forEach { tilt(it) }
        screen.idle()
        assertEquals(1, activity.photos())
    }

    @Test
    fun calibratedLevel() {
        val (screen, activity) = camera()
        tilt(3.0)
        val preview = activity.preview!!
        // With no calibration, the shown angle is the raw tilt of 3 degrees.
        assertEquals(3.0, preview.shownLevelAngle, 0.01)
        val fragment = PreferenceSubCameraControlsMore()
        // commitNow attaches the fragment synchronously, so findPreference works on the next line.
        activity.fragmentManager.beginTransaction().add(fragment, "more").commitNow()
        val calibrate = fragment.findPreference("preference_calibrate_level")
        // Clicking the preference opens a dialog, and the latest dialog's button is pressed.
        // Idling lets the answer reach the preview.
        fun answer(button: Int) {
            calibrate.onPreferenceClickListener.onPreferenceClick(calibrate)
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            screen.idle()
        }
        // The positive answer takes the current 3 degrees as level, so the shown angle drops to 0.
        answer(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Level calibrated", ShadowToast.getTextOfLatestToast())
        assertEquals(0.0, preview.shownLevelAngle, 0.01)
        tilt(5.0)
        // A tilt of 5 degrees now shows 5 - 3 = 2.
        assertEquals(2.0, preview.shownLevelAngle, 0.01)
        answer(AlertDialog.BUTTON_NEGATIVE)
        // After the negative answer the raw 5 degrees shows again, so the stored offset no longer
        // applies.
        assertEquals(5.0, preview.shownLevelAngle, 0.01)
    }

    @Test
    fun lowCompassAccuracyWarns() {
        // Added before the camera starts, like the accelerometer.
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD).also { shadowOf(sensors).addSensor(it) }
        val (screen, _) = camera("preference_show_geo_direction" to true)
        // tilt() is reused to send an event through the magnetometer, marked with LOW accuracy.
        tilt(0.0, magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        screen.idle()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Compass accuracy", dialog.title)
        // Only the message's ending is checked, where the current accuracy is named.
        assertTrue(dialog.message.endsWith("Current accuracy: low"))
    }

    @Test
    fun remoteShutterTakesPhoto() {
        val host = shadowOf(app as Application)
        // Both Bluetooth permissions are granted on the host before the service scans or connects.
        host.grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        // The host binds the app's service when asked.
        val service = Robolectric.buildService(BluetoothLeService::class.java).create().get()
        // Registers this service's binder, so the app's bindService reaches the very instance the
        // test drives below.
        host.setComponentNameAndServiceForBindService(ComponentName(app, BluetoothLeService::class.java), service.onBind(null))
        // The remote: a LE device with the command characteristic, which it notifies.
        val command = BluetoothGattCharacteristic(BluetoothLeService.REMOTE_COMMAND, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        // The client config descriptor is what turning on notifications writes to.
        command.addDescriptor(BluetoothGattDescriptor(BluetoothLeService.CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        val remote = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC")
        // Runs when the app connects: it exposes the remote service with its command
        // characteristic and lets that characteristic notify.
        shadowOf(remote).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(BluetoothLeService.REMOTE_SERVICE, 0).apply { addCharacteristic(command) })
            shadowOf(gatt).allowCharacteristicNotification(command)
        }
        // The stored device name is the remote's address, which the app matches against scan
        // results.
        val (screen, activity) = camera("preference_enable_remote" to true, "preference_remote_device_name" to remote.address)
        // The service's scan finds the remote; it connects; the remote sends the shutter command.
        shadowOf(service.bluetoothAdapter).leScanCallbacks.single().onLeScan(remote, -50, ByteArray(0))
        screen.idle()
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // single() requires exactly one GATT connection to the remote.
        val gatt = shadowOf(remote).bluetoothGatts.single()
        // A one-byte notification carrying the shutter command.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, command, byteArrayOf(BluetoothLeService.COMMAND_SHUTTER.toByte()))
        screen.idle()
        assertEquals(1, activity.photos())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun panoramaIsStitchedAndSaved() {
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE).also { shadowOf(sensors).addSensor(it) }
        val (screen, activity) = camera("preference_photo_mode" to "preference_photo_mode_panorama")
        // The phone turns right at 18 degrees a second; each 1.1 s the camera's view has moved 200 pixels.
        fun gyroscopeAt(seconds: Double) = shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(gyroscope).setValues(floatArrayOf(0f, -Math.toRadians(18.0).toFloat(), 0f)).setTimestamp((seconds * 1e9).toLong()).build(), gyroscope)
        try {
            // The first shutter action starts the panorama, and the event at 1.0 s gives the
            // starting reading.
            activity.runAction(ActivityLambda(activity, 10))
            gyroscopeAt(1.0)
            for (frame in 1..2) {
                // Readings at 2.1 s and 3.2 s. Each 1.1 s step at 18 degrees a second turns 19.8
                // degrees while the scene shifts 200 then 400 pixels.
                CameraDevice.sceneOffset = 200 * frame
                gyroscopeAt(1.0 + 1.1 * frame)
            }
            // The second shutter action ends the panorama and saves it.
            activity.runAction(ActivityLambda(activity, 10))
        } finally {
            // The offset is static on CameraDevice. Resetting it in finally keeps later tests at
            // zero even if a step above throws.
            CameraDevice.sceneOffset = 0
        }
        screen.idle()
        assertEquals(1, activity.photos())
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(activity.lastMediaFile!!.path, size)
        // 640 for the first frame plus 200 new columns for each of the two later frames gives
        // 1040. The height stays at 480.
        assertEquals(640 + 2 * 200, size.outWidth)
        assertEquals(480, size.outHeight)
        // With no camera open the shutter starts no panorama, and the phone's turn takes nothing.
        activity.preview!!.closeCamera()
        activity.runAction(ActivityLambda(activity, 10))
        gyroscopeAt(6.0)
        // The count is still the one panorama from above.
        assertEquals(1, activity.photos())
    }

    @Test
    fun doubleTapPhotoAndScreenLock() {
        val (screen, activity) = camera("preference_touch_capture" to "double", "preference_lock_video" to true)
        // A gesture's times count from the clock as it begins (the clock runs as the test does).
        fun touch(target: (MotionEvent) -> Boolean, vararg steps: Triple<Int, Float, Long>) {
            // Shifting back by the first step's offset puts the first event at the current clock.
            // For the lock touches that start at 300, start = now - 300.
            val start = SystemClock.uptimeMillis() - steps[0].third
            steps.forEach { (action, y, at) ->
                target(MotionEvent.obtain(start, start + at, action, 500f, y, 0))
                screen.idle()
            }
        }
        // Two taps 150 ms apart at the same point count as one double tap and take one photo.
        touch(activity::onPreviewTouch, Triple(MotionEvent.ACTION_DOWN, 800f, 0L), Triple(MotionEvent.ACTION_UP, 800f, 50L),
            Triple(MotionEvent.ACTION_DOWN, 800f, 150L), Triple(MotionEvent.ACTION_UP, 800f, 200L))
        assertEquals(1, activity.photos())

        // Recording locks the screen: a touch says so; a long fast swipe up unlocks it.
        activity.clickedSwitchVideo(null)
        screen.idle()
        // Starts the recording, which locks the screen.
        activity.runAction(ActivityLambda(activity, 10))
        val lock = activity.lockOverlay!!
        touch(lock::dispatchTouchEvent, Triple(MotionEvent.ACTION_DOWN, 800f, 300L), Triple(MotionEvent.ACTION_UP, 800f, 350L))
        assertEquals("Screen is locked. Swipe to unlock.", ShadowToast.getTextOfLatestToast())
        // Moves from y 1600 to 200 in 50 ms, 1400 px upward: a long, fast swipe.
        touch(lock::dispatchTouchEvent, Triple(MotionEvent.ACTION_DOWN, 1600f, 400L), Triple(MotionEvent.ACTION_MOVE, 1000f, 420L),
            Triple(MotionEvent.ACTION_MOVE, 400f, 440L), Triple(MotionEvent.ACTION_UP, 200f, 450L))
        assertEquals("Screen unlocked", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.screenLocked)
    }

    @Test
    fun controlsClearOfNavigationBar() {
        val (screen, activity) = camera()
        // A 126-pixel navigation bar at the bottom only.
        val bar = Insets.of(0, 0, 0, 126)
        activity.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder()
            .setInsets(WindowInsets.Type.navigationBars(), bar).setInsetsIgnoringVisibility(WindowInsets.Type.navigationBars(), bar).build())
        screen.idle()
        // The content view is padded by the bar's full height.
        assertEquals(126, activity.findViewById<android.view.View>(android.R.id.content)!!.paddingBottom)
    }
}
