// Stand-in for the analytics SDK's error log, written by branches of
// cloud/evsarix/CloudProviderManager.kt that nothing builds.
package cloud.evsarix

import android.util.Log

object ErrorLog {
    fun log(msg: String) {
        Log.e("ErrorLog", msg)
    }
}
