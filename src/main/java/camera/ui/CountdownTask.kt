/*
 * One countdown tick per run for a capture timer. When time remains, it beeps if enabled, with a
 * higher tone in the last second, and optionally speaks the remaining seconds. It then lowers
 * remainingMs by 1000.
 */
package camera.ui

import android.speech.tts.TextToSpeech

import com.s2olstice.auraraw.camera.R

import java.util.TimerTask

import app.camera.bridge.AppState

class CountdownTask(
    val owner: camera.ui.CameraPreview,
    var remainingMs: Long,
) : TimerTask() {
    override fun run() {
        var urgent = false
        // Once remainingMs reaches zero, nothing plays, but the counter keeps decreasing into
        // negative values.
        if (remainingMs > 0L) {
            val appState = owner.state as AppState
            val activity = appState.activity!!

            if (appState.preferences.getBoolean("preference_timer_beep", true)) {
                // The high beep plays at 1000 ms or less; for example, 3000 gives the normal beep
                // and 1000 gives the high one.
                urgent = remainingMs <= 1000L
                activity.beepPlayer!!.playSound(if (urgent) R.raw.mybeep_hi else R.raw.mybeep)
            }

            if (appState.preferences.getBoolean("preference_timer_speak", false)) {
                // Integer division truncates, so 2500 ms is spoken as 2. QUEUE_FLUSH drops any
                // unfinished earlier utterance.
                val seconds = (remainingMs / 1000).toInt()
                if (seconds <= 60) {
                    val text = seconds.toString()
                    val tts = activity.textToSpeech
                    if (tts != null && activity.ttsReady) {
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
                    }
                }
            }
        }
        remainingMs -= 1000L
    }
}
