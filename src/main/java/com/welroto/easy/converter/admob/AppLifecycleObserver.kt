/*
 * Shows an app open ad when the observed lifecycle reaches ON_START. As an activity-lifecycle
 * callback it records the most recently started activity, but not while an ad is showing. On
 * ON_START it exits early if an ad is showing or NativeAdsUtils is initialized. It starts a load
 * if there is no ad or the ad is stale. Otherwise it attaches a FullScreenCallback and shows the
 * ad on that activity.
 */
package com.welroto.easy.converter.admob

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.measurement.internal.z_2
import java.util.Date

class AppLifecycleObserver : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Must be assigned before any callback arrives. Both onActivityStarted and onMoveToForeground
     * read it.
     */
    lateinit var appOpenAdManager: AppOpenAdManager
    var currentActivity: Activity? = null

    override fun onActivityStarted(activity: Activity) {
        // While an ad is showing, the ad's own activity start does not replace currentActivity, so
        // the next ad is shown on the app's activity.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    // Other ActivityLifecycleCallbacks methods (empty implementations)
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {}

    override fun onActivityDestroyed(activity: Activity) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // If no activity has started yet, nothing happens.
        currentActivity?.let {activity->
            // Show the ad (if available) when the app moves to foreground.
            val placeHolder = z_2(6)
            if (appOpenAdManager.isShowingAd) {
                Log.d("devlog open", "The app open ad is already showing.")
                return
            }

            if (NativeAdsUtils.isInitialized){
                Log.d("devlog open", "The app open ad is already showing.")
                return
            }

            // If the app open ad is not available yet or has expired, load the ad.
            else if (appOpenAdManager.appOpenAd == null || ((Date().time - appOpenAdManager.loadTime) >=
                    1000 * 60 * 4 * 60)
            ) {
                Log.d("devlog open", "The app open ad is not ready yet.")
                appOpenAdManager.loadAd(activity)
                return
            }

            Log.d("devlog open", "Will show ad.")

            val appOpenAd = appOpenAdManager.appOpenAd
            if (appOpenAd != null) {
                // The callback is attached before show so that dismissal or failure can reset the
                // manager and start the next load.
                appOpenAd.fullScreenContentCallback =
                    FullScreenCallback(
                        appOpenAdManager,
                        placeHolder,
                        activity,
                    )
            }

            // The flag is set before show, so an ON_START that arrives during the ad returns early
            // and does not show a second ad.
            appOpenAdManager.isShowingAd = true
            appOpenAd?.show(activity)
        }

    }
}
