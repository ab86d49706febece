// Stand-in for media3's internal log, written by a library branch of
// cloud/evsarix/CloudProviderManager.kt.
package logging

import android.util.Log

object MediaLog {
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
