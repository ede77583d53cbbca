/*
 * Marks the main activity's text-to-speech as ready when engine setup reports success, and leaves
 * ttsReady as it was on failure.
 */
package app.camera.bridge;

import android.speech.tts.TextToSpeech;

import com.renvivo.camera.manual.MainActivity;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
  public final MainActivity activity;

  public TtsInitListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInit(int status) {
    if (status == TextToSpeech.SUCCESS) {
      activity.ttsReady = true;
    }
  }
}
