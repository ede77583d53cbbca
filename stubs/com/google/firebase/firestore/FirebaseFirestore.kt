// Stand-in for Cloud Firestore (not served here): documents are kept in memory and each written
// document is also saved as JSON to firestore/COLLECTION/DOCUMENT.json in the app's files dir
// (the context of FirebaseApp), where a run can read it back. Nothing goes over the network.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import org.json.JSONObject

class FirebaseFirestore private constructor(private val app: FirebaseApp) {
    internal val documents = mutableMapOf<String, Map<String, Any?>>()

    internal fun file(path: String) = File(app.applicationContext.filesDir, "firestore/$path.json")

    fun collection(path: String): CollectionReference = CollectionReference(this, path)

    companion object {
        private var instance: FirebaseFirestore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseFirestore {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseFirestore(app).also { instance = it }
        }
    }
}

class CollectionReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    fun document(id: String): DocumentReference = DocumentReference(db, "$path/$id")
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    fun set(data: Map<String, Any?>): Task<Void?> = set(data, SetOptions())

    /** With [SetOptions.merge] the given fields replace their namesakes and the others stay. */
    fun set(data: Map<String, Any?>, options: SetOptions): Task<Void?> = Tasks.run {
        synchronized(db) {
            val merged = (if (options.merge) db.documents[path].orEmpty() else emptyMap()) + data
            db.documents[path] = merged
            db.file(path).apply { parentFile?.mkdirs() }.writeText(JSONObject(merged).toString(2))
        }
        null
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(path.substringAfterLast('/'), synchronized(db) { db.documents[path] }))
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null
}

class SetOptions internal constructor(internal val merge: Boolean = false) {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}
