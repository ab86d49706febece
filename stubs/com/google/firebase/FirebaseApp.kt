// Stand-in for FirebaseApp: the default app of this process; it hands out the Firestore component.
package com.google.firebase

import android.content.Context
import com.google.firebase.firestore.FirestoreMultiDbComponent

class FirebaseApp private constructor(val context: Context) {
    private val firestoreComponent = FirestoreMultiDbComponent(context, this)

    /** The component registered for [type]. */
    fun <T> get(type: Class<T>): T = type.cast(if (type == FirestoreMultiDbComponent::class.java) firestoreComponent else null)
        ?: throw IllegalArgumentException("No component for $type")

    companion object {
        // Firebase's getInstance only returns a default app that was already initialized and
        // throws otherwise; this stub makes one on first call.
        private var instance: FirebaseApp? = null

        /** The default app, made on first use for the process's application. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = instance ?: FirebaseApp(
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
                ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process"),
        ).also { instance = it }
    }
}
