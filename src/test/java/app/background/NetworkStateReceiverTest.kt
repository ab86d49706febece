/*
 * Robolectric test: it sends the platform connectivity broadcast and checks that SyncScheduler
 * counts exactly one more sync once the main looper has drained.
 */
package app.background

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sync.SyncScheduler

@RunWith(RobolectricTestRunner::class)
class NetworkStateReceiverTest {

    @Test
    fun aNetworkChangeReachesTheSdkThroughItsReceiver() {
        val app = RuntimeEnvironment.getApplication()
        // Each test is a new process: the SDK starts with this application unless the app's start did
        if (AppUtils.context !== app) {
            // Clearing context first makes init start from this test's application rather than a
            // leftover one.
            AppUtils.context = null
            AppUtils.init(app)
        }
        val sync = SyncScheduler.getInstance(app)
        val before = sync.syncCount

        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Broadcasts are delivered on the main looper, so the count is read only after idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, sync.syncCount)
    }
}
