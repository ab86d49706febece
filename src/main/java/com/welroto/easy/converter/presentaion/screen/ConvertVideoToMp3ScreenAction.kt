/*
 * Holds the screen's actions as callable objects (each subclass is a () -> Unit) that carry their
 * dependencies from construction. OnBackPress first checks a shared counter and two preference
 * flags, then pops the back stack either directly or from the callback of an AdMob interstitial or
 * a Unity ad. AddVideoToMp3 opens VideoPlayerRoute when Utils.checkPermission passes, or else asks
 * for permissions through the given launcher.
 */
package com.welroto.easy.converter.presentaion.screen

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.welroto.easy.converter.MainActivity
import com.welroto.easy.converter.admob.NativeAdsUtils as Developer
import com.welroto.easy.converter.utils.Utils
import com.welroto.easy.converter.utils.prefUtils
import com.welroto.easy.converter.viewmodel.VideoViewModel
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import common.loadUnityAd
import common.unityAdShown
import common.unityPlacementId
import navigation.VideoPlayerRoute

sealed class ConvertVideoToMp3ScreenAction : () -> Unit {
    class OnBackPress
        (
        val activity: MainActivity,
        val videoViewModel: VideoViewModel,
        private val navController: NavController,
        val configuration: MutableState<Boolean>
    ) : ConvertVideoToMp3ScreenAction() {
        override operator fun invoke() {
            // Every branch ends by calling this, either directly or from an ad callback.
            val callback: () -> Unit = { navController.popBackStack() }
            // The counter is shared through Developer and reset to 0 whenever it reaches 1, after
            // which an ad path is chosen.
            Developer.showCount++
            if (Developer.showCount >= 1) {
                Developer.showCount = 0
                // The AdMob flag wins over the "hi_status" flag; both default to false, and if
                // neither is set the user goes straight back.
                val isAdmobEnabled = activity.prefUtils().getBoolean("adm_status", false)
                val isUnityEanbled = activity.prefUtils().getBoolean("hi_status", false)
                if (isAdmobEnabled) {
                    val onAdmobDone: () -> Unit = { callback() }
                    // With an interstitial ready, navigation waits for the ad callbacks. Otherwise
                    // the user leaves at once, and a reload starts only when retryCount is exactly
                    // 1.
                    if (Developer.isInterstitialAdLoaded()) {
                        Developer.isAdLoaded = true
                        Developer.interstitialAd!!.show(activity)
                    } else {
                        if (Developer.retryCount == 1) {
                            Developer.loadInterstitialAd(activity)
                        }
                        onAdmobDone()
                        Developer.retryCount += 1
                    }
                    // Dismissal and show failure both navigate back; if interstitialAd is null, no
                    // callback is attached.
                    Developer.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            onAdmobDone()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            onAdmobDone()
                        }
                    }
                } else if (isUnityEanbled) {
                    val onUnityDone: () -> Unit = { callback() }
                    // The flag is set before the ad is shown, so later back presses skip the Unity
                    // path while it stays true.
                    if (unityAdShown) {
                        onUnityDone()
                    } else {
                        unityAdShown = true
                        // When isLoading.value is true the placement is shown directly; otherwise
                        // loadUnityAd receives onUnityDone.
                        if (videoViewModel.isLoading.value) {
                            UnityAds.show(activity, unityPlacementId, object : IUnityAdsShowListener {
                                override fun onUnityAdsShowFailure(
                                    placementId: String?,
                                    error: UnityAds.UnityAdsShowError?,
                                    message: String?
                                ) {
                                    // Both a show failure and a completed show navigate back;
                                    // start and click events do nothing.
                                    onUnityDone()
                                }

                                override fun onUnityAdsShowStart(placementId: String?) {}

                                override fun onUnityAdsShowClick(placementId: String?) {}

                                override fun onUnityAdsShowComplete(
                                    placementId: String?,
                                    state: UnityAds.UnityAdsShowCompletionState?
                                ) {
                                    onUnityDone()
                                }
                            })
                        } else {
                            loadUnityAd(onUnityDone, videoViewModel)
                        }
                    }
                } else {
                    callback()
                }
            } else {
                callback()
            }
        }
    }


    class AddVideoToMp3
        (
        val context: Context,
        val navController: NavController,
        val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
        val permission: String
    ) :
        ConvertVideoToMp3ScreenAction() {
        override operator fun invoke() {
            // Navigation happens only when the check passes; otherwise the given permission and
            // POST_NOTIFICATIONS are requested together, and this call does not navigate.
            if (Utils.checkPermission(context)) {
                navController.navigate(VideoPlayerRoute)
            } else {
                launcher.launch(
                    arrayOf(
                        permission,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                )
            }

        }
    }


}
