package components

import android.app.Application
import app.camera.bridge.AppComponent
import dagger.hilt.android.internal.managers.ComponentSupplier
import app.camera.bridge.ApplicationContextModule

/** Builds the app's singleton component the first time the application asks for it. */
class ApplicationComponentSupplier(private val application: Application) : ComponentSupplier {
    override fun get(): Any = AppComponent(ApplicationContextModule(application))
}
