/*
 * Holds one interstitial ad in process-wide object state and binds native ads into a layout.
 * loadInterstitialAd asks the ad SDK for an interstitial only when none is held, reading the unit
 * id from preferences under adm_inter. Its callback fills interstitialAd and isAdLoaded, which
 * isInterstitialAdLoaded then checks. Loading is asynchronous, so that check stays false until the
 * callback has run. populateNativeAdView inflates a fresh ads_native_mm view on each call, fills
 * it from the NativeAd, hooks video callbacks when the media has video, and swaps it into the
 * given container.
 */
package com.welroto.easy.converter.admob

import S2.P0_2
import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.ia
import com.google.android.gms.internal.ads.s7_2
import com.google.common.reflect.x_2
import com.welroto.easy.converter.MainActivity
import com.welroto.easy.converter.R
import com.welroto.easy.converter.utils.prefUtils
import com.welroto.easy.converter.viewmodel.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NativeAdsUtils {
    var ads: ia? = null
    var isInitialized: Boolean = false
    /**
     * Set by a successful load and cleared by a failed one; it counts as usable only together with
     * isAdLoaded.
     */
    var interstitialAd: InterstitialAd? = null
    var isAdLoaded: Boolean = false
    var failureCount: Int = 0
    var retryCount: Int = 0
    var showCount: Int = 0

    fun initializeMobileAdsSdk(
        activity: MainActivity,
        onAdShowed: String,
        viewModel: VideoViewModel
    ) {
        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    /**
     * Both the flag and the reference must agree, so a true flag with a null ad still reports not
     * loaded.
     */
    fun isInterstitialAdLoaded(): Boolean {
        Log.d("alex", "isAdLoaded: ${isAdLoaded} ${interstitialAd}")
        return isAdLoaded && interstitialAd != null
    }

    fun loadInterstitialAd(context: Context) {
        // Only the held ad is checked, not a request in flight, so calls made before a callback
        // arrives each start their own load.
        if (!isInterstitialAdLoaded()) {
            val prefUtils = context.prefUtils()

            // The stored preference wins, and the literal id is used only when no adm_inter value
            // is saved.
            val interstitialAdId =
                prefUtils.getString("adm_inter", "ca-app-pub-3940256099942544/1033173712")
            val adRequest = AdRequest.Builder()
            InterstitialAd.load(
                context,
                interstitialAdId.toString(),
                adRequest.build(), object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        isAdLoaded = true
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialAd = null
                        isAdLoaded = false
                        // Counts every failed load for the life of the process, and nothing in
                        // this object resets it.
                        failureCount++
                    }
                }
            )
        }
    }

    fun populateNativeAdView(
        nativeAd: NativeAd,
        activity: ComponentActivity,
        native: FrameLayout
    ) {
        val inflater = activity.layoutInflater
        // The root must be a NativeAdView, because the cast below throws ClassCastException
        // otherwise; with a null parent it stays detached until added to the container.
        val view = inflater.inflate(R.layout.ads_native_mm, null, false)

        // Each child is required; a missing one is reported by its resource name.
        val bodyView = view.findViewById<View>(R.id.body) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.body)
            )
        val callToActionView = view.findViewById<View>(R.id.cta) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cta)
            )
        val headlineView = view.findViewById<View>(R.id.title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        val iconView = view.findViewById<View>(R.id.icon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
            )
        val adView = view as NativeAdView

        // Views are registered with the ad view before setNativeAd is called further down, so the
        // SDK sees the full set of asset views when the ad is bound.
        adView.setHeadlineView(headlineView)
        adView.setBodyView(bodyView)
        adView.setCallToActionView(callToActionView)
        adView.setIconView(iconView)

        headlineView.text = nativeAd.headline

        val iconAd = nativeAd.icon
        // A missing icon uses GONE and frees its space, while a missing body or call to action
        // below uses INVISIBLE and keeps the layout's spacing.
        if (iconAd != null) {
            iconView.setImageDrawable(nativeAd.icon?.drawable)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }

        if (nativeAd.body == null) {
            bodyView.visibility = View.INVISIBLE
        } else {
            bodyView.visibility = View.VISIBLE
            bodyView.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            callToActionView.visibility = View.INVISIBLE
        } else {
            callToActionView.visibility = View.VISIBLE
            callToActionView.text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)

        // Attach video callbacks when the media content carries a video.
        val mediaContent: P0_2? = nativeAd.mediaContent
        // Stays null when there is no media content, which skips the whole video block.
        var videoController: x_2? = null
        if (mediaContent != null) {
            videoController = mediaContent.b
            val mediaContentDelegate: s7_2 = mediaContent.a
            try {
                // A RemoteException here is only logged, so the ad is still shown without that
                // video link.
                if (mediaContentDelegate.zzh() != null) {
                    videoController.S(mediaContentDelegate.zzh())
                }
            } catch (e: RemoteException) {
                V2.i_2.g("Exception occurred while getting video controller", e)
            }
        }
        if (videoController != null) {
            var hasVideoContent = false
            try {
                // mediaContent cannot be null here, since videoController is only assigned inside
                // the mediaContent null check.
                hasVideoContent = mediaContent!!.a.d()
            } catch (e: RemoteException) {
                V2.i_2.g("", e)
            }
            // If the video check threw, hasVideoContent stays false and no callbacks are attached.
            if (hasVideoContent) {
                videoController.O(NativeAdVideoCallbacks())
            }
        }

        // Clearing first keeps exactly one ad view in the container, so each call replaces the
        // previous ad.
        native.removeAllViews()
        native.addView(adView)
    }
}
