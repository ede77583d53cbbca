/*
 * Runs one of two main-activity tasks chosen by kind: kind 0 takes a photo, and any other kind
 * creates the text-to-speech engine.
 */
package app.camera.bridge;

import android.speech.tts.TextToSpeech;

import com.renvivo.camera.manual.MainActivity;

public final class ActivityRunnable implements Runnable {

  public final int kind;
  public final MainActivity activity;

  public ActivityRunnable(MainActivity mainActivity, int i) {
    this.kind = i;
    this.activity = mainActivity;
  }

  @Override
  public void run() {
    switch(kind) {
      default: {
        // Engine setup finishes asynchronously, and the listener marks the activity ready only on
        // success.
        activity.textToSpeech = new TextToSpeech(activity, new TtsInitListener(activity));
        return;

      }

      case 0: {
        // The swing gesture's action (ShakeDetector): a photo, as the shutter takes it.
        activity.takePicture(false);
        return;
      }
    }
  }
}
