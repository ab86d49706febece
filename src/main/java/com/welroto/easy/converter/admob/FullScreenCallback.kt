package com.welroto.easy.converter.admob

import M2.a_2
import android.app.Activity
import android.util.Log
import com.google.android.gms.measurement.internal.z_2
import q4.O_2

class FullScreenCallback(
    private val appOpenAdManager: AppOpenAdManager,
    private val placeholder: z_2,
    private val activity: Activity
) : O_2() {
    /**
     * Both dismissal and show failure drop the used ad and request a new one straight away.
     */
    override fun r() {
        // Called when fullscreen content is dismissed.
        appOpenAdManager.appOpenAd = null
        appOpenAdManager.isShowingAd = false

        Log.d("devlog open", "onAdDismissedFullScreenContent.")

        // appOpenAd is cleared before this call because a fresh held ad would make loadAd return
        // without loading.
        appOpenAdManager.loadAd(activity)
    }

    override fun s(adError: a_2) {
        // Called when fullscreen content failed to show.
        appOpenAdManager.appOpenAd = null
        appOpenAdManager.isShowingAd = false

        Log.d("devlog open", "onAdFailedToShowFullScreenContent: ${adError.b}")
        appOpenAdManager.loadAd(activity)
    }

    override fun u() {
        // Called when fullscreen content is shown.
        Log.d("devlog open", "onAdShowedFullScreenContent.")
    }
}
