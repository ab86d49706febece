// Stand-in for OneSignal's HMS notification-opened processor (b_2, renamed): an opened notification's intent opens the app.
package Q5

import android.app.Activity
import android.content.Intent

interface b_2 {
    suspend fun handleHMSNotificationOpenIntent(activity: Activity, intent: Intent?)
}

object NotificationOpenedProcessor : b_2 {
    /** An intent that carries a notification (data or extras) starts the app's launcher activity. */
    override suspend fun handleHMSNotificationOpenIntent(activity: Activity, intent: Intent?) {
        // OneSignal also notifies click handlers, while here the app is only relaunched.
        if (intent?.data == null && intent?.extras == null) return
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
