// Stand-in for AdMob's internal debug-logging state and log (named by AppUtils.updateAdDebugLogging).
package adslog

import android.util.Log

object AdDebugState {
    @JvmField
    val lock = Any()

    @JvmField
    var enabled = false
}

object AdLog {
    @JvmStatic
    fun logException(message: String, e: Throwable) {
        Log.e("Ads", message, e)
    }

    @JvmStatic
    fun logMessage(message: String) {
        Log.i("Ads", message)
    }
}
