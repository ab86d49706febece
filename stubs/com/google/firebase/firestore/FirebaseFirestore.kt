// Stand-in for Cloud Firestore: a local document store read from assets/firestore.json ({"collection/doc": {fields}}), with snapshot listeners.
package com.google.firebase.firestore

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.model.DatabaseId
import com.google.firebase.firestore.model.DocumentKey
import org.json.JSONObject
import java.util.concurrent.Executor

class FirebaseFirestore private constructor(private val context: Context, database: String) {
    /** The database id (project, database); the project is the app's package here. */
    @JvmField val databaseId = DatabaseId(context.packageName, database)

    /** The local document store. */
    @JvmField val h = Documents()

    inner class Documents {
        private var documents: MutableMap<String, Map<String, Any?>>? = null
        private val listeners = mutableListOf<Pair<String, (Map<String, Any?>?) -> Unit>>()

        /** Loads the documents shipped with the app, once. */
        @Synchronized
        fun s() {
            if (documents != null) return
            val loaded = mutableMapOf<String, Map<String, Any?>>()
            val file = runCatching { context.assets.open("firestore.json").bufferedReader().use { it.readText() } }.getOrNull()
            if (file != null) {
                val json = JSONObject(file)
                for (path in json.keys()) {
                    val fields = json.getJSONObject(path)
                    loaded[path] = fields.keys().asSequence().associateWith { fields.get(it) }
                }
            }
            documents = loaded
        }

        @Synchronized
        fun get(path: String): Map<String, Any?>? {
            s()
            return documents!![path]
        }

        /** Writes a document and tells its listeners. */
        fun set(path: String, fields: Map<String, Any?>) {
            synchronized(this) {
                s()
                documents!![path] = fields
            }
            listeners.filter { it.first == path }.forEach { it.second(fields) }
        }

        fun listen(path: String, listener: (Map<String, Any?>?) -> Unit): ListenerRegistration {
            val entry = path to listener
            listeners += entry
            listener(get(path))
            return ListenerRegistration { listeners -= entry }
        }
    }

    companion object {
        /** Creates the instance for [context]; the other arguments are the app, database id and providers. */
        @JvmStatic
        fun newInstance(context: Context, app: FirebaseApp, database: String, authProvider: Any?, appCheckProvider: Any?): FirebaseFirestore = FirebaseFirestore(context, database)
    }
}

/** The Firestore component of the app: [instances] by database id. */
class FirestoreMultiDbComponent(@JvmField val context: Context, @JvmField val app: FirebaseApp) {
    @JvmField val instances = HashMap<String, FirebaseFirestore>()
    @JvmField val databaseId = "(default)"
    @JvmField val authProvider: Any? = null
    @JvmField val appCheckProvider: Any? = null
}

enum class MetadataChanges { INCLUDE, EXCLUDE }

/**
 * Carries no error code here; Firestore's exception always has a Code such as PERMISSION_DENIED.
 */
class FirebaseFirestoreException(message: String) : Exception(message)

/** A document's snapshot; [data] is null when the document does not exist. */
class DocumentSnapshot(val id: String, val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null

    enum class ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

/** A listener's registration; [remove] stops the listener. */
fun interface ListenerRegistration {
    fun remove()
}

/** A document reference; addSnapshotListener listens to the document. */
class DocumentReference(@JvmField val key: DocumentKey, @JvmField val firestore: FirebaseFirestore) {
    /**
     * Ignores changes and never passes an error; Firestore also fires on metadata-only changes
     * under INCLUDE and reports errors to the listener.
     */
    fun addSnapshotListener(executor: Executor, changes: MetadataChanges, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val path = key.path.canonicalString()
        return firestore.h.listen(path) { data -> executor.execute { listener.onEvent(DocumentSnapshot(key.path.segments.last(), data), null) } }
    }
}
