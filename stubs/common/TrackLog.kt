// Stand-in for Transsion Athena's log.
package common

import android.util.Log

object TrackLog {
    @JvmStatic
    fun info(message: String?) = Log.i("Athena", message ?: "")

    @JvmStatic
    fun error(message: String?) = Log.e("Athena", message ?: "")
}
