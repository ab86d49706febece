/*
 * Turns the Unity Ads load callbacks into one boolean held by the view model; the placement id is
 * not checked, so the result for any placement overwrites the same flag.
 */
package app.ads.callback

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.welroto.easy.converter.viewmodel.VideoViewModel

/** Unity load result into viewModel.isLoading: true once the ad is loaded, so the next show can use it. */
class UnityLoadListener(val viewModel: VideoViewModel) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {
        viewModel.isLoading.value = true
    }

    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        viewModel.isLoading.value = false
    }
}
