// Stand-in for Firestore's internal logger (debug switch and formatted debug lines), used by a
// library branch of app/dispatch/DispatchTask.kt.
package logging

import android.util.Log

object DebugLog {
    /**
     * Firestore checks its own level instead.
     */
    fun isEnabled(): Boolean = Log.isLoggable("Firestore", Log.DEBUG)

    fun debug(tag: String, format: String, vararg args: Any?) {
        if (isEnabled()) Log.d(tag, String.format(format, *args))
    }
}
