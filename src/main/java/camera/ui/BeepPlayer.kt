/*
 * Loads the two raw beeps into a one-stream SoundPool when it is made and plays them by resource
 * id. Call release when done, because the pool holds the sounds until then.
 */
package camera.ui

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.s2olstice.auraraw.camera.R

/** Plays the self-timer's beeps (res/raw mybeep, mybeep_hi), loaded once when it is made. */
class BeepPlayer(context: Context) {
    val soundPool = SoundPool.Builder().setMaxStreams(1)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
        .build()
    private val soundIds = listOf(R.raw.mybeep, R.raw.mybeep_hi).associateWith { soundPool.load(context, it, 1) }

    fun playSound(resId: Int) {
        // A resource id other than the two loaded beeps plays nothing.
        soundIds[resId]?.let { soundPool.play(it, 1f, 1f, 0, 0, 1f) }
    }

    fun release() = soundPool.release()
}
