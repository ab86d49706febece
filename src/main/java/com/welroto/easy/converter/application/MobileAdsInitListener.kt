/*
 * Runs once the ad SDK reports that initialization has finished. It creates one
 * AppLifecycleObserver and registers it with the application for activity callbacks and with the
 * process lifecycle. It then gives that observer a new AppOpenAdManager.
 */
package com.welroto.easy.converter.application

import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.welroto.easy.converter.admob.AppOpenAdManager
import com.welroto.easy.converter.admob.AppLifecycleObserver

class MobileAdsInitListener(val application: MyApplication) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        // The same instance is passed to both registrations, so its type has to satisfy both the
        // activity-callback and the lifecycle-observer interfaces.
        val activityLifecycleCallbacks = AppLifecycleObserver()
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(activityLifecycleCallbacks)

        activityLifecycleCallbacks.appOpenAdManager = AppOpenAdManager()
    }
}
