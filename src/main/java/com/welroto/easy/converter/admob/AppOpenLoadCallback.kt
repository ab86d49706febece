/*
 * Receives the app open ad load result and updates AppOpenAdManager.
 */
package com.welroto.easy.converter.admob

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(private val appOpenAdManager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        appOpenAdManager.appOpenAd = ad
        appOpenAdManager.isLoading = false
        // The timestamp starts the 4-hour freshness window that loadAd and onMoveToForeground
        // check.
        appOpenAdManager.loadTime = Date().time
        Log.d("devlog open", "onAdLoaded.")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failure only clears isLoading, so any previously held ad stays and the next loadAd may
        // retry.
        appOpenAdManager.isLoading = false
        Log.d("devlog open", "onAdFailedToLoad: ${loadAdError.message}")
    }
}
