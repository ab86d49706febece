package common

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.welroto.easy.converter.viewmodel.VideoViewModel

/** Unity interstitial placement that the back press shows. */
const val unityPlacementId = "Interstitial_Android"

/** Set once the Unity interstitial has been offered in this process. */
var unityAdShown = false

/**
 * Loads the Unity interstitial; once it is loaded, videoViewModel.isLoading lets the next back
 * press show it. onDone runs at once, since there is no activity here to show the ad on.
 */
fun loadUnityAd(onDone: () -> Unit, videoViewModel: VideoViewModel) {
    UnityAds.load(unityPlacementId, object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String?) {
            videoViewModel.isLoading.value = true
        }

        override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
            videoViewModel.isLoading.value = false
        }
    })
    onDone()
}
