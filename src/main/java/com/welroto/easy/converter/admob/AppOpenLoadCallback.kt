package com.welroto.easy.converter.admob

import M2.j_2
import android.util.Log
import com.google.android.gms.internal.ads.U4_2
import java.util.Date

class AppOpenLoadCallback(private val appOpenAdManager: AppOpenAdManager) : O2.a_2() {
    /**
     * The load time is recorded here, so freshness is measured from this point. Clearing isLoading
     * lets loadAd run again.
     */
    override fun w(ad: U4_2) {
        appOpenAdManager.appOpenAd = ad
        appOpenAdManager.isLoading = false
        appOpenAdManager.loadTime = Date().time
        Log.d("devlog open", "onAdLoaded.")
    }

    /**
     * Clears isLoading without touching appOpenAd, so any ad already held is kept.
     */
    override fun v(loadAdError: j_2) {
        appOpenAdManager.isLoading = false
        Log.d("devlog open", "onAdFailedToLoad: ${loadAdError.b}")
    }
}
