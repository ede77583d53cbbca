package analytics

import android.content.Context
import com.renvivo.camera.manual.analytics.Screen

/** Logs the app's analytics events and the screens it shows. */
interface Analytics {
    fun logEvent(context: Context, event: AnalyticsEvent)
    fun logScreen(screen: Screen?)
}
