// Stand-in for Unity Ads' SCAR ad handlers: each hands the Google ad's events on to the Unity listeners of its placement.
package com.unity3d.services.ads.gmascar.handlers

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.scar.adapter.common.a_2
import com.unity3d.scar.adapter.common.b_2

open class ScarAdHandler(val placementId: String, private val loadListener: IUnityAdsLoadListener?) : b_2 {
    var showListener: IUnityAdsShowListener? = null
    private var rewarded = false

    fun onAdLoaded() = loadListener?.onUnityAdsAdLoaded(placementId)
    fun onAdFailedToLoad(message: String) = loadListener?.onUnityAdsFailedToLoad(placementId, UnityAds.UnityAdsLoadError.NO_FILL, message)
    fun onAdOpened() = showListener?.onUnityAdsShowStart(placementId)
    fun onAdClicked() = showListener?.onUnityAdsShowClick(placementId)
    fun onUserEarnedReward() {
        rewarded = true
    }
    /** A rewarded ad closed before its reward counts as skipped. */
    fun onAdClosed() = showListener?.onUnityAdsShowComplete(placementId,
        if (this is ScarRewardedAdHandler && !rewarded) UnityAds.UnityAdsShowCompletionState.SKIPPED else UnityAds.UnityAdsShowCompletionState.COMPLETED)
    fun onAdFailedToShow(message: String) = showListener?.onUnityAdsShowFailure(placementId, UnityAds.UnityAdsShowError.NOT_READY, message)

    override fun handleError(error: a_2) {
        onAdFailedToShow(error.message)
    }
}

class ScarBannerAdHandler(placementId: String) : ScarAdHandler(placementId, null)
class ScarInterstitialAdHandler(placementId: String, loadListener: IUnityAdsLoadListener?) : ScarAdHandler(placementId, loadListener)
class ScarRewardedAdHandler(placementId: String, loadListener: IUnityAdsLoadListener?) : ScarAdHandler(placementId, loadListener)
