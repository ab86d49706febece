/*
 * Resets AppOpenAdManager after an app open ad closes or fails to show, and starts the next load.
 */
package com.welroto.easy.converter.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import android.app.Activity
import android.util.Log
import com.google.android.gms.measurement.internal.z_2

class FullScreenCallback(
    private val appOpenAdManager: AppOpenAdManager,
    private val placeholder: z_2,
    private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        appOpenAdManager.appOpenAd = null
        // Clearing this flag lets onActivityStarted track activities again and lets ON_START show
        // the next ad.
        appOpenAdManager.isShowingAd = false

        Log.d("devlog open", "onAdDismissedFullScreenContent.")

        appOpenAdManager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        appOpenAdManager.appOpenAd = null
        appOpenAdManager.isShowingAd = false

        Log.d("devlog open", "onAdFailedToShowFullScreenContent: ${adError.message}")
        // A failed show takes the same path as a dismissal: clear the ad, reset the flag, and load
        // again.
        appOpenAdManager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("devlog open", "onAdShowedFullScreenContent.")
    }
}
