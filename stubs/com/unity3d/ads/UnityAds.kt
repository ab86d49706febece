// Stand-in for Unity Ads: load answers with a placeholder ad for the placement id, show puts up the plain "Ad" placeholder; no network.
package com.unity3d.ads

import android.app.Activity
import com.google.android.gms.ads.AdPlaceholder

object UnityAds {
    private val loaded = mutableSetOf<String>()

    enum class UnityAdsLoadError { INVALID_ARGUMENT, NO_FILL }
    enum class UnityAdsShowError { INVALID_ARGUMENT, NOT_READY }
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    @JvmStatic
    fun load(placementId: String?, listener: IUnityAdsLoadListener?) {
        AdPlaceholder.post {
            if (placementId.isNullOrBlank()) {
                listener?.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "Placement id is empty")
            } else {
                loaded += placementId
                listener?.onUnityAdsAdLoaded(placementId)
            }
        }
    }

    @JvmStatic
    fun show(activity: Activity, placementId: String?, listener: IUnityAdsShowListener?) {
        if (placementId == null || placementId !in loaded) {
            AdPlaceholder.post { listener?.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement is not loaded") }
            return
        }
        loaded -= placementId
        AdPlaceholder.show(activity, placementId, { listener?.onUnityAdsShowStart(placementId) }) {
            listener?.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
        }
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
