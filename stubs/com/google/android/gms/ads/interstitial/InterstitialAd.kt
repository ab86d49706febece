// Stand-in for AdMob's InterstitialAd and its load callback: a placeholder ad built from the unit id.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        AdPlaceholder.show(activity, adUnitId, { fullScreenContentCallback?.onAdShowedFullScreenContent() }, { fullScreenContentCallback?.onAdDismissedFullScreenContent() })
    }

    companion object {
        @JvmStatic
        fun load(context: Context?, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // AdMob's load throws off the main thread or on a null context; this one accepts both
            // and ignores the context.
            AdPlaceholder.post {
                if (adUnitId.isBlank()) {
                    callback.onAdFailedToLoad(LoadAdError(1, "Ad unit id is empty"))
                } else {
                    callback.onAdLoaded(InterstitialAd(adUnitId))
                }
            }
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
