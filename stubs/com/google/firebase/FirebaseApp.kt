// Stand-in for Firebase's app object (Firebase is not served here): it remembers the context it
// was initialised with, which is all the app asks of it.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        /** One per application (a test host's new application is a new process's). */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            instance?.takeIf { it.applicationContext === context.applicationContext }
                ?: FirebaseApp(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp = checkNotNull(instance) { "FirebaseApp is not initialized" }
    }
}
