// Stand-in for Firestore's internal logger and network status listener, used by a library branch of
// cloud/evsarix/CloudProviderManager.kt.
package monitor

import android.util.Log
import com.google.firebase.firestore.remote.ConnectivityMonitor

object DebugLog {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

fun interface StatusConsumer {
    fun accept(status: ConnectivityMonitor.NetworkStatus)
}
