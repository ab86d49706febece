/*
 * Keeps the Unity interstitial's state at file level, shared process-wide. MainScreen fills
 * unityPlacementId from preferences, and loadUnityAd starts a load with that id. The result is
 * reported through a UnityLoadListener bound to the given VideoViewModel.
 */
package common

import app.ads.callback.UnityLoadListener
import com.unity3d.ads.UnityAds
import com.welroto.easy.converter.viewmodel.VideoViewModel

/** Unity interstitial placement that the back press shows: the remote setting un_inter. */
var unityPlacementId = ""

/** Set once the Unity interstitial has been offered in this process. */
var unityAdShown = false

/**
 * Loads the Unity interstitial; once it is loaded, videoViewModel.isLoading lets the next back
 * press show it. onDone runs at once, since there is no activity here to show the ad on.
 */
fun loadUnityAd(onDone: () -> Unit, videoViewModel: VideoViewModel) {
    UnityAds.load(unityPlacementId, UnityLoadListener(videoViewModel))
    onDone()
}
