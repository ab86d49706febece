// Stand-in for AdMob's RewardedAd under its renamed name: a(...) loads a placeholder ad for the unit id, b(...) shows it and grants the reward on close.
package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.FullScreenContentCallback

class rb(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun b(activity: Activity, rewardListener: RewardListener) {
        AdPlaceholder.show(activity, adUnitId, { fullScreenContentCallback?.onAdShowedFullScreenContent() }) {
            rewardListener.onUserEarnedReward()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    abstract class LoadCallback {
        open fun onAdLoaded(ad: rb) {}
        open fun onAdFailedToLoad(loadAdError: M2.j_2) {}
    }

    interface RewardListener {
        fun onUserEarnedReward()
    }

    companion object {
        @JvmStatic
        fun a(context: Context?, adUnitId: String, request: M2.e_2, callback: LoadCallback) {
            AdPlaceholder.post {
                if (adUnitId.isBlank()) callback.onAdFailedToLoad(M2.j_2(1, "Ad unit id is empty")) else callback.onAdLoaded(rb(adUnitId))
            }
        }
    }
}
