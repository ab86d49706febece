// Stand-in for AdMob's RewardedAd and its load callback: load(...) gives a placeholder ad for the unit id, show(...) shows it
// and grants the reward on close.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, rewardListener: OnUserEarnedRewardListener) {
        AdPlaceholder.show(activity, adUnitId, { fullScreenContentCallback?.onAdShowedFullScreenContent() }) {
            // Closing always grants the reward here, however soon; AdMob calls the listener only
            // when the user has earned it during the ad.
            rewardListener.onUserEarnedReward()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context?, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            AdPlaceholder.post {
                if (adUnitId.isBlank()) callback.onAdFailedToLoad(LoadAdError(1, "Ad unit id is empty")) else callback.onAdLoaded(RewardedAd(adUnitId))
            }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
