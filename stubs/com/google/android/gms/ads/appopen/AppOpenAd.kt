// Stand-in for AdMob's AppOpenAd and its load callback: show(activity) shows a placeholder ad.
package com.google.android.gms.ads.appopen

import android.app.Activity
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class AppOpenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Shows a placeholder dialog for the unit id instead of loaded ad content, with no load step
     * before it.
     */
    fun show(activity: Activity) {
        AdPlaceholder.show(activity, adUnitId, { fullScreenContentCallback?.onAdShowedFullScreenContent() }, { fullScreenContentCallback?.onAdDismissedFullScreenContent() })
    }

    abstract class AppOpenAdLoadCallback {
        abstract fun onAdLoaded(ad: AppOpenAd)
        abstract fun onAdFailedToLoad(loadAdError: LoadAdError)
    }
}
