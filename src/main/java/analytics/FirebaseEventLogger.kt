/*
 * Sends analytics events and screen views to Firebase Analytics by copying each event's parameter
 * map into a Bundle. Only String, Int, Long, Float and Double values are copied, so nulls and
 * other types are dropped silently. Exceptions raised while building or sending to Firebase are
 * caught and printed, and each event is then also passed to UserDebugLogger.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics

import com.renvivo.camera.manual.analytics.Screen

class FirebaseEventLogger internal constructor(private val analytics: FirebaseAnalytics) : Analytics {
    override fun logEvent(context: Context, event: AnalyticsEvent) {
        try {
            Log.d("AnalyticsManagerImpl", "Logging event: $event")
            val analytics: FirebaseAnalytics = analytics
            val params: Map<String, Any?> = event.params
            val eventName: String = event.name
            val bundle: Bundle = Bundle()
            for (p in params) {
                val key = p.key
                val value = p.value
                when (value) {
                    is String -> {
                        bundle.putString(key, value)
                    }
                    is Int -> {
                        // Ints are widened so Firebase receives a long, the same as a Long
                        // parameter.
                        bundle.putLong(key, value.toLong())
                    }
                    is Long -> {
                        bundle.putLong(key, value)
                    }
                    is Float -> {
                        // Floats are widened to doubles, matching how Double parameters are
                        // stored.
                        bundle.putDouble(key, value.toDouble())
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                    }
                }
            }
            analytics.logEvent(eventName, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs outside the try, so the debug log still gets the event even when the Firebase call
        // fails.
        UserDebugLogger.log(context, event.name, event.params)
    }
    override fun logScreen(screen: Screen?) {
        try {
            Log.d("AnalyticsManagerImpl", "Logging screen: $screen")
            val analytics: FirebaseAnalytics = analytics
            val bundle: Bundle = Bundle()
            // A null screen throws here, the catch absorbs it, and no screen_view is sent.
            bundle.putString("screen_name", screen!!.name)
            // Uses the runtime subclass's simple name, with "Screen" when that name is null, as
            // for anonymous classes.
            bundle.putString("screen_class", screen::class.simpleName ?: "Screen")
            analytics.logEvent("screen_view", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
