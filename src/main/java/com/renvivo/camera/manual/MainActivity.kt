package com.renvivo.camera.manual

import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.bridge.ActivityRunnable
import app.camera.bridge.AppState
import app.camera.bridge.CameraSettingsHelper
import app.camera.bridge.ComposeContentLambda
import app.camera.bridge.HiltBaseActivity
import app.camera.bridge.ImageProcessor
import app.camera.bridge.MagneticAccuracyHelper
import app.camera.bridge.ShakeDetector
import app.camera.bridge.StorageUtils
import app.camera.bridge.SystemBarsInsetsListener
import app.camera.bridge.setWindowFlagsForCamera
import camera.overlay.MainUi
import camera.ui.BeepPlayer
import camera.ui.CameraPreview
import camera.ui.CameraRestartTask
import camera.ui.GestureHandler
import camera.ui.ToastHolder
import camera.ui.supportsManualExposure
import com.renvivo.camera.manual.compose.features.main.camera.BatteryMemoryRefresh
import com.renvivo.camera.manual.compose.features.main.camera.CameraEventCollector
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel
import com.renvivo.camera.manual.compose.features.main.camera.setupCameraForActivity
import com.renvivo.camera.manual.remotecontrol.BluetoothRemoteControl
import com.s2olstice.auraraw.camera.R
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The camera screen's activity: it owns the camera preview and runs every camera action. */
class MainActivity : HiltBaseActivity() {
    @JvmField var appState: AppState? = null
    @JvmField var preview: CameraPreview? = null
    val cameraPreview: CameraPreview? get() = preview
    /** The camera host the view model binds to; null until the activity is created. */
    @JvmField var cameraController: CameraSettingsHelper? = null
    val cameraViewModel: CameraViewModel by viewModels()
    @JvmField val imageProcessor: Lazy<ImageProcessor> = lazy { ImageProcessor() }
    private var storage: StorageUtils? = null
    /** The gallery thumbnail: the last saved photo, scaled down. */
    @JvmField var lastPhoto: Bitmap? = null
    @JvmField var lastMediaFile: File? = null
    @JvmField var isPaused = true
    @JvmField var tallPreview = false
    @JvmField var sensorCheckEnabled = true
    @JvmField var previewRatioFixed = false
    @JvmField var ratioMode = 0
    @JvmField var needs4k = false
    @JvmField var pendingUi = false
    private var cameraBound = false
    /** Speaks the self-timer's countdown; ttsReady once it has initialised. */
    @JvmField var textToSpeech: TextToSpeech? = null
    @JvmField var ttsReady = false
    /** The self-timer's beeps. */
    @JvmField var beepPlayer: BeepPlayer? = null
    val appInterface: AppState? get() = appState
    @JvmField val mainUi = MainUi(this)
    /** Warns when the compass is inaccurate; the swing gesture reads the device's orientation. */
    @JvmField val magneticAccuracyHelper = MagneticAccuracyHelper(this)
    @JvmField val shakeDetector = ShakeDetector(this)
    /** The Bluetooth LE remote, connected while resumed when the settings turn it on. */
    @JvmField val remoteControl = BluetoothRemoteControl(this)
    private val sensorManager by lazy { getSystemService(SENSOR_SERVICE) as SensorManager }
    private val orientationListener by lazy {
        object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation != ORIENTATION_UNKNOWN) shakeDetector.onAngleChanged(orientation)
            }
        }
    }
    /** The screen lock: a clear layer over the screen that, while locked, takes every touch (GestureHandler mode 1). */
    @JvmField var lockOverlay: FrameLayout? = null
    @JvmField var screenLocked = false
    @JvmField val messageToast = ToastHolder()
    /** While the screen is locked, back only says so. */
    @JvmField val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() { preview?.showMessage(messageToast, R.string.screen_is_locked) }
    }
    private val lockGestures by lazy { GestureDetector(this, GestureHandler(this, 1)) }
    /** The preview's gestures (GestureHandler mode 0): the camera screen passes its touches to onPreviewTouch. */
    private val previewGestures by lazy { GestureDetector(this, GestureHandler(preview!!, 0)) }
    /**
     * The screen is drawn under the system bars (Android 11 on); SystemBarsInsetsListener stores
     * the navigation bar's gap (on the edge it sits on) and the gaps beside it, and the layout keeps
     * the controls clear of them.
     */
    @JvmField var edgeToEdgeMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    @JvmField var navigationBarVisible = true
    @JvmField var awaitingInsets = true
    @JvmField var awaitingInsetsLayout = true
    @JvmField var navigationGap = 0
    @JvmField var navigationGapStart = 0
    @JvmField var navigationGapEnd = 0
    @JvmField var uiLayoutReady = false
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /** The accelerometer gives the preview its level, the gyroscope a panorama's turn. */
    private val accelerometerListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor?.type == Sensor.TYPE_GYROSCOPE) preview?.onGyroscope(event.values, event.timestamp)
            else preview?.onAccelerometerSensorChanged(event.values)
        }
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
    /** A dialog the activity asks to confirm (null when none), and what its confirm does. */
    @JvmField val pendingDialog = mutableStateOf<Any?>(null)
    @JvmField var pendingDialogAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = AppState(this)
        appState = state
        preview = CameraPreview(state).apply { videoMode = state.isVideoPref() }
        cameraController = CameraSettingsHelper(this)
        beepPlayer = BeepPlayer(this)
        onBackPressedDispatcher.addCallback(this, backCallback)
        if (edgeToEdgeMode) WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.setOnApplyWindowInsetsListener(SystemBarsInsetsListener(this))
        ActivityRunnable(this, 1).run()
        // The camera screen (MainActivity.kt:537 in the trace names): its states, and the mode and
        // settings dialogs' flags.
        setContent {
            val vm = cameraViewModel
            val content = ComposeContentLambda(
                vm.settingsState.collectAsState(), vm.cameraStateFlow.collectAsState(), vm.remoteConfigStateFlow.collectAsState(),
                vm.billingStateFlow.collectAsState(), remember { mutableStateOf(0) }, this, vm.premiumStateFlow.collectAsState(),
                vm.pendingEventFlow.collectAsState(), this, remember { mutableStateOf(false) }, remember { mutableStateOf(false) }, 0
            )
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(currentComposer, 0)
        }
        // The view model asks for a camera restart when a changed setting needs one.
        lifecycleScope.launch { cameraViewModel.actionFlow.collect(CameraEventCollector(this@MainActivity, 2)) }
        // Battery and free memory, checked each second while resumed (BatteryMemoryRefresh reads
        // them only as often as each needs).
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    BatteryMemoryRefresh(cameraViewModel, System.currentTimeMillis(), state).invokeSuspend()
                    delay(1000L)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        val preview = preview ?: return
        preview.openCamera(CameraPreview.defaultCameraId(preview), false, false)
        // The first open also starts the view model's startup jobs; later ones reload the state.
        if (cameraBound) cameraViewModel.bindCamera(getCameraHost(), appState!!, preview)
        else lifecycleScope.launch { setupCameraForActivity() }
        cameraBound = true
        orientationListener.enable()
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE).mapNotNull(sensorManager::getDefaultSensor).forEach {
            sensorManager.registerListener(accelerometerListener, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
        magneticAccuracyHelper.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (magneticAccuracyHelper.sensor != null) magneticAccuracyHelper.updateSensorListener(sensorManager)
        remoteControl.startRemoteControl()
        setWindowFlagsForCamera()
        uiLayoutReady = true
    }

    override fun onDestroy() {
        textToSpeech?.shutdown()
        beepPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        preview?.closeCamera()
        orientationListener.disable()
        remoteControl.stopRemoteControl()
        sensorManager.unregisterListener(accelerometerListener)
        if (magneticAccuracyHelper.registered) {
            sensorManager.unregisterListener(magneticAccuracyHelper.sensorListener)
            magneticAccuracyHelper.registered = false
        }
    }

    fun onPreviewTouch(event: MotionEvent) = previewGestures.onTouchEvent(event)

    /** Locks the screen: touches only show that it is locked, until a long fast swipe unlocks it. */
    fun lockScreen() {
        val overlay = lockOverlay ?: FrameLayout(this).also {
            lockOverlay = it
            addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        overlay.setOnTouchListener { _, event -> lockGestures.onTouchEvent(event) }
        screenLocked = true
        backCallback.isEnabled = true
    }

    /** Takes a photo (or starts or stops the video) as the shutter does, with its self-timer. */
    fun takePicture(photoSnapshot: Boolean) {
        preview?.takePicturePressed()
    }

    /** Whether the open camera has Camera2's manual controls (the settings screen offers its options then). */
    val supportsCamera2: Boolean get() = preview?.supportsManualExposure() == true

    /** Full screen brightness while the setting is on, the system's otherwise. */
    fun setMaxBrightness(enable: Boolean) {
        window.attributes = window.attributes.apply {
            screenBrightness = if (enable) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
    }

    /** Whether a loud noise takes the photo: follows the audio control setting once it changed. */
    @JvmField var audioControlOn = false

    fun clickedAudioControl(view: View?) {
        audioControlOn = appState?.preferences?.getString("preference_audio_control2", "none") != "none"
    }

    fun settingsHelper(): CameraSettingsHelper = cameraController!!

    fun getCameraHost(): CameraSettingsHelper = cameraController!!

    fun storageUtils(): StorageUtils = storage ?: StorageUtils(this, appState).also { storage = it }

    /** Runs a camera action with the preview and the app state, once both exist. */
    fun runCameraAction(action: (Any?, Any?) -> Any?) {
        val preview = preview ?: return
        val state = appState ?: return
        action(preview, state)
    }

    fun runAction(action: (Any?, Any?) -> Any?) = runCameraAction(action)

    /** Shows the thumbnail in the camera screen's gallery button. */
    fun updateThumbnail(thumbnail: Bitmap) {
        lastPhoto = thumbnail
        cameraViewModel.pendingEvent.value = lastPhoto
    }

    /** Shows the last saved photo or video in the gallery app. */
    fun clickedGallery(view: View?) {
        val file = lastMediaFile ?: return
        val type = if (file.name.endsWith(".mp4")) "video/mp4" else "image/jpeg"
        val uri = FileProvider.getUriForFile(this, "$packageName.files", file)
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** Switches between photo and video mode (kept for the next start) and reopens the camera. */
    fun clickedSwitchVideo(view: View?) {
        val preview = preview ?: return
        if (preview.isVideoRecording()) return
        preview.videoMode = !preview.videoMode
        appState!!.preferences.edit().putBoolean("is_video", preview.videoMode).apply()
        restartCamera("", false, false)
    }

    /** Opens the other camera and names it. */
    fun clickedSwitchCamera(view: View?) {
        val preview = preview ?: return
        if (preview.isVideoRecording()) return
        preview.switchCamera()
        cameraViewModel.bindCamera(getCameraHost(), appState!!, preview)
        preview.cameraController?.let { Toast.makeText(this, it.cameraName, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Reopens the camera so changed settings take effect. It takes no photo afterwards (the
     * restart task's photo after opening is for a start that asks for one).
     */
    fun restartCamera(reason: String, rearmTakePicture: Boolean, rearmFocus: Boolean) {
        val preview = preview ?: return
        preview.pendingRestart = true
        preview.handler.post(CameraRestartTask(preview, false, rearmFocus, null))
    }

    fun resetPreview(reason: String, rearmTakePicture: Boolean, rearmFocus: Boolean) = restartCamera(reason, rearmTakePicture, rearmFocus)

    fun applySettings(reason: String, rearmTakePicture: Boolean, rearmFocus: Boolean) = restartCamera(reason, rearmTakePicture, rearmFocus)

    fun isOptionSupported(extension: Int) = preview?.cameraController?.supportsExtension(extension) == true

    /** Lays the screen out again for the preview's shape (video or photo controls alike). */
    fun updateUi(videoControls: Boolean) {
        window.decorView.requestLayout()
    }

    fun updateRatioLayout(tall: Boolean) {
        window.decorView.requestLayout()
    }

    companion object {
        /** The request code of the save folder picker (the document tree). */
        @JvmField val folderRequestCode = 42
    }
}
