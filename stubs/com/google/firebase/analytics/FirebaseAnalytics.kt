// Stand-in for Firebase Analytics (not served here): nothing is sent; each logged event is
// appended as one line, `name {key=value, ...}`, to analytics_events.log in the app's files dir,
// where a run can read it back.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.io.File

class FirebaseAnalytics private constructor(private val context: Context) {
    /** The file the events go to, one line each, oldest first. */
    val eventsFile: File get() = File(context.filesDir, "analytics_events.log")

    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.sorted()?.associateWith { params.get(it) } ?: emptyMap()
        eventsFile.apply { parentFile?.mkdirs() }.appendText("$name $values\n")
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: FirebaseAnalytics(app).also { instance = it }
        }
    }
}
