/*
 * Runs app-wide setup at process start. It initializes AppUtils before the ad SDK, starts ad
 * initialization with MobileAdsInitListener, sets up OneSignal, and asks for notification
 * permission off the main thread.
 */
package com.welroto.easy.converter.application

import android.app.Application
import app.util.AppUtils
import com.google.android.gms.ads.MobileAds
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyApplication : Application() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate() {
        super.onCreate()
        // The ad SDK reads the context from here
        AppUtils.init(this)

        // Initialization completes asynchronously, and onCreate returns without waiting for the
        // listener's callback.
        MobileAds.initialize(
            this,
            MobileAdsInitListener(this@MyApplication)
        )

        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // The request runs in a coroutine, so onCreate does not block on the user's answer.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(false)
        }
    }
}
