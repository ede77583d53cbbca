package settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The settings activity's view model. */
class SettingsViewModel(application: Application) : AndroidViewModel(application)
