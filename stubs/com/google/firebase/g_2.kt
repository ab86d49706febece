// Stand-in for FirebaseApp (renamed g_2): the default app, started by FirebaseInitProvider, hands out the Firestore component.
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

        @JvmStatic
        fun initializeApp(context: Context): g_2 =
            instance ?: g_2(context.applicationContext ?: context).also { instance = it }

        /** The default app; it exists once the app's process has started. */
        @JvmStatic
        fun c(): g_2 = instance ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
