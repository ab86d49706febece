// Stand-in for FirebaseApp (renamed g_2): the default app of this process; it hands out the Firestore component.
package com.google.firebase

import android.content.Context
import com.google.firebase.firestore.p_2

class g_2 private constructor(val context: Context) {
    private val firestoreComponent = p_2(context, this)

    /** The component registered for [type]. */
    fun <T> b(type: Class<T>): T = type.cast(if (type == p_2::class.java) firestoreComponent else null)
        ?: throw IllegalArgumentException("No component for $type")

    companion object {
        private var instance: g_2? = null

        /** The default app, made on first use for the process's application. */
        @JvmStatic
        @Synchronized
        fun c(): g_2 = instance ?: g_2(
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
                ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process"),
        ).also { instance = it }
    }
}
