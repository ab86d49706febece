// Stand-in for Unity Ads: a load goes through the SCAR adapter (app.scar.adapter) to the AdMob stand-in's placeholder ad
// for the placement id (rewarded when the id names a reward, else interstitial); show puts up the plain "Ad" placeholder; no network.
package com.unity3d.ads

import android.app.Activity
import app.scar.adapter.ScarInterstitialAd
import app.scar.adapter.ScarInterstitialListener
import app.scar.adapter.ScarRewardedListener
import com.google.android.gms.ads.AdPlaceholder
import com.unity3d.services.ads.gmascar.handlers.ScarAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler

object UnityAds {
    private val loaded = mutableMapOf<String, ScarInterstitialAd>()

    /**
     * Fewer values than Unity Ads, whose load errors add INITIALIZE_FAILED, INTERNAL_ERROR and
     * TIMEOUT and whose show errors add NOT_INITIALIZED and others.
     */
    enum class UnityAdsLoadError { INVALID_ARGUMENT, NO_FILL }
    enum class UnityAdsShowError { INVALID_ARGUMENT, NOT_READY }
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    @JvmStatic
    fun load(placementId: String?, listener: IUnityAdsLoadListener?) {
        if (placementId.isNullOrBlank()) {
            AdPlaceholder.post { listener?.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "Placement id is empty") }
            return
        }
        // Unity Ads takes a placement's kind from its settings on the server, not from the text of
        // its id as here.
        val rewarded = placementId.contains("reward", ignoreCase = true)
        val handler = if (rewarded) ScarRewardedAdHandler(placementId, listener) else ScarInterstitialAdHandler(placementId, listener)
        val ad = ScarInterstitialAd(null, Q6.c_2(placementId), K0.s(), handler, if (rewarded) 1 else 0)
        loaded[placementId] = ad
        ad.loadAd(if (handler is ScarRewardedAdHandler) ScarRewardedListener(handler, ad) else ScarInterstitialListener(handler as ScarInterstitialAdHandler, ad))
    }

    @JvmStatic
    fun show(activity: Activity, placementId: String?, listener: IUnityAdsShowListener?) {
        val ad = placementId?.let { loaded.remove(it) }
        if (ad == null) {
            AdPlaceholder.post { listener?.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement is not loaded") }
            return
        }
        (ad.e as ScarAdHandler).showListener = listener
        ad.a(activity)
    }
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowClick(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
}
