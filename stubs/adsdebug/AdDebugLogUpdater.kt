// Stand-in for AdMob's internal ad debug-logging updater: with no ad server to ask, debug logging
// follows the developer settings that the caller has found on.
package adsdebug

import adslog.AdDebugState
import android.content.Context
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class AdDebugLogUpdater(private val context: Context) {
    fun updateEnablement(): Future<Boolean> {
        synchronized(AdDebugState.lock) {
            AdDebugState.enabled = true
        }
        return CompletableFuture.completedFuture(true)
    }
}
