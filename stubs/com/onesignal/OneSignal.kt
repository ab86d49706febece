// Stand-in for the OneSignal push SDK: init keeps the app id; the permission request reads Android's notification permission.
package com.onesignal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat

object OneSignal {
    var appId: String? = null
        private set
    private var context: Context? = null

    @JvmStatic
    fun initWithContext(context: Context, appId: String) {
        this.context = context.applicationContext
        this.appId = appId
    }

    /** Keeps the context; true once an app id has been given. */
    @JvmStatic
    fun initWithContext(context: Context): Boolean {
        this.context = context.applicationContext
        return appId != null
    }

    object Notifications {
        /** Whether notifications may be posted: POST_NOTIFICATIONS on Android 13 and later, the app's notification switch before. */
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean {
            // Nothing is asked of the user and fallbackToSettings is ignored; OneSignal's request
            // shows the system prompt when needed and, with the fallback, can open settings.
            val context = context ?: throw IllegalStateException("Call initWithContext first")
            return if (Build.VERSION.SDK_INT >= 33) {
                context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }
    }
}
