/*
 * Two Robolectric checks on broadcast handling. A finish broadcast scoped to the app's package
 * must make the SDK dialog activity finish, and registering through ReceiverCompat with
 * RECEIVER_EXPORTED must keep that flag on the shadow's registration record.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.compat.ReceiverCompat
import com.cloud.hisavana.sdk.common.activity.CustomDialogActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SystemEventReceiverTest {

    @Test
    fun finishBroadcastClosesTheSdkDialog() {
        val controller = Robolectric.buildActivity(CustomDialogActivity::class.java).setup()
        val activity = controller.get()
        assertFalse(activity.isFinishing)

        // setPackage limits delivery to this app; idling the main looper delivers it before
        // isFinishing is read.
        activity.sendBroadcast(Intent(CustomDialogActivity.ACTION_FINISH).setPackage(activity.packageName))
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // Destroys the activity the test built.
        controller.destroy()
    }

    @Test
    fun anExportedRegistrationKeepsItsExportFlag() {
        val context = RuntimeEnvironment.getApplication()
        val receiver = SystemEventReceiver(context, 5)
        ReceiverCompat.registerReceiver(context, receiver, IntentFilter("app.test.PING"), Context.RECEIVER_EXPORTED)

        // single fails if the receiver is registered zero times or more than once.
        val registered = shadowOf(context).registeredReceivers.single { it.broadcastReceiver === receiver }
        // Checks only the exported bit; other flag bits may be set too.
        assertTrue(registered.flags and Context.RECEIVER_EXPORTED != 0)
    }
}
