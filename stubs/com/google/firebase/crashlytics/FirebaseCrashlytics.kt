// Stand-in for Firebase Crashlytics (not served here): it keeps the user id it is given; crash
// reports go nowhere.
package com.google.firebase.crashlytics

import com.google.firebase.FirebaseApp

class FirebaseCrashlytics private constructor() {
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }

    companion object {
        private val shared by lazy { FirebaseApp.getInstance(); FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
