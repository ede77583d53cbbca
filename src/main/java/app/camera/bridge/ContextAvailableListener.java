/*
 * Injects a host activity once its context becomes available during onCreate. Kind picks the type
 * the host is cast to: 0 for the main activity, 1 for settings and any other value for intro. A
 * host of a different type throws ClassCastException.
 */
package app.camera.bridge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.compose.features.home.SettingsActivity;
import com.renvivo.camera.manual.compose.features.intro.IntroActivity;

import base.HostActivity;
import intro.IntroActivityComponent;
import settings.SettingsActivityComponent;

public final class ContextAvailableListener implements OnContextAvailableListener {
	
	public final int kind;
	public final HostActivity host;
	
	public ContextAvailableListener(final HostActivity host, final int kind) {
		this.kind = kind;
		this.host = host;
	}
	
	@Override
	public void onContextAvailable(final Context context) {
		switch (kind) {
			case 0: {
				final var activity = (MainActivity)host;
				if(!activity.injected) {
					// The flag limits injection to once per activity instance. Fetching and
					// casting the component forces it to be built and checks its type.
					activity.injected = true;
					((MainActivityComponent)activity.component()).getClass();
				}
				return;
			}
			case 1: {
				final var activity = (SettingsActivity)host;
				if(!activity.injected) {
					activity.injected = true;
					((SettingsActivityComponent)activity.component()).getClass();
				}
				return;
			}
			default: {
				final var activity = (IntroActivity)host;
				if(!activity.injected) {
					activity.injected = true;
					((IntroActivityComponent)activity.component()).getClass();
				}
			}
		}
	}
	
}
