/*
 * Holds the screen's state for video listing and ads: compose state for the banner, interstitial,
 * native and tornetra ads, a loading flag, the remote ad settings and a Firestore handle.
 * loadBannerAd builds the banner once and keeps it in adView. releaseAds tears down each ad held
 * here or in NativeAdsUtils and resets NativeAdsUtils' shared fields. onCleared calls releaseAds
 * so these ads do not outlive the view model.
 */
package com.welroto.easy.converter.viewmodel

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.tornetra.view.AdContainerView
import app.tornetra.view.AdImplHolder
import app.tornetra.view.AdRequestHolder

import com.cloud.hisavana.sdk.MainThreadAdAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreMultiDbComponent
import com.welroto.easy.converter.MainActivity
import com.welroto.easy.converter.admob.NativeAdsUtils
import com.welroto.easy.converter.repository.Repository
import com.welroto.easy.converter.utils.Utils

import kotlinx.coroutines.launch

import result.NetworkUtils


class VideoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Refers to a singleton, so every instance of this view model shares the same repository.
     */
    val repository = Repository
    val adView: MutableState<AdView?> = mutableStateOf(null)
    val interstitialAd: MutableState<Any?> = mutableStateOf(null)
    val adContainer = mutableStateOf<AdContainerView?>(null)
    val bannerVisible = mutableStateOf(false)
    /**
     * nativeAd and tornetraBanner are private and change only through their getters and setters,
     * which releaseAds also goes through.
     */
    private val nativeAd = mutableStateOf<AdRequestHolder?>(null)
    val rewardedAd = mutableStateOf<Any?>(null)
    private val tornetraBanner = mutableStateOf<AdImplHolder?>(null)
    fun getNativeAd(): AdRequestHolder? {
        return nativeAd.value
    }

    fun getTornetraBanner(): AdImplHolder? {
        return tornetraBanner.value
    }

    // Default Firestore instance, created once and cached by the component
    val firestore: FirebaseFirestore = run {
        val component = FirebaseApp.getInstance().get(FirestoreMultiDbComponent::class.java)
        Preconditions.checkNotNull(component, "Firestore component is not present.")
        // Locking the component makes concurrent first calls share one instance under the
        // "(default)" key instead of each creating its own.
        synchronized(component) {
            var instance = component.instances["(default)"]
            if (instance == null) {
                instance = FirebaseFirestore.newInstance(component.context, component.app, component.databaseId, component.authProvider, component.appCheckProvider)
                component.instances["(default)"] = instance
            }
            instance
        }
    }

    val isLoading = mutableStateOf(false)

    // The remote ad settings (Firestore document ad/ad), set by MainActivity's listener
    val adData = mutableStateOf<Map<String, Any?>?>(null)

    /**
     * Does nothing when the permission from Utils is missing. The load runs in viewModelScope, so
     * it is cancelled when the view model is cleared.
     */
    fun getAllVideo(activity: MainActivity) {

        if (Utils.checkPermission(activity)) {
            viewModelScope.launch {
                repository.getAllVideo(activity)
            }
        }

    }

    /**
     * Each step checks for null before acting, so calling this again with nothing loaded only
     * resets the NativeAdsUtils fields.
     */
    fun releaseAds() {

        NativeAdsUtils.interstitialAd = null
        NativeAdsUtils.isAdLoaded = false
        NativeAdsUtils.isInitialized = false
        NativeAdsUtils.retryCount = 0

        adView.value?.destroy()
        adView.value = null

        interstitialAd.value = null

        NativeAdsUtils.ads?.destroy()

        // The container is destroyed and emptied before its state is cleared, and the banner is
        // hidden only when a container was present.
        adContainer.value?.apply {
            destroy()
            removeAllViews()
            adContainer.value = null
            setBannerVisible(false)
        }

        // The native request and the tornetra ad are not destroyed here; each is instead handed to
        // a MainThreadAdAction posted through NetworkUtils.post.
        getNativeAd()?.request?.let { request ->
            NetworkUtils.post(MainThreadAdAction(request, 5))
        }

        nativeAd.value = null

        // ---------------- TORNETRA ADS ----------------

        if (getTornetraBanner() != null) {

            getTornetraBanner()?.adImpl?.let { ad ->
                NetworkUtils.post(MainThreadAdAction(ad, 0))
            }

            setTornetraBanner(null)
        }
    }

    fun setBannerVisible(bannerVisible: Boolean) {
        this.bannerVisible.value = bannerVisible
    }

    fun setNativeAd(nativeAd: AdRequestHolder?) {
        this.nativeAd.value = nativeAd
    }

    fun setTornetraBanner(tornetraBanner: AdImplHolder?) {
        this.tornetraBanner.value = tornetraBanner
    }

    /**
     * Computes an anchored banner size for the current screen, then creates, loads and stores an
     * AdView only when none exists, so later calls leave an existing banner alone. In that case
     * adUnitId must be non-null, or !! throws.
     */
    fun loadBannerAd(adUnitId: String?) {
        val context = getApplication<Application>()

        val displayMetrics = context.resources.displayMetrics
        val adWidthPixels = displayMetrics.widthPixels
        val density = displayMetrics.density
        // This is the width in dp, truncated: 1080 px at density 2.625 gives 411.
        val adWidth = (adWidthPixels / density).toInt()


        // Screen height in dp, or -1 when it cannot be determined
        val resources = (context.applicationContext ?: context).resources
        val heightMetrics = resources?.displayMetrics
        // -1 is used only when the resources, their metrics or the configuration are null.
        val availableHeight = if (resources != null && heightMetrics != null && resources.configuration != null) {
            Math.round(heightMetrics.heightPixels / heightMetrics.density)
        } else {
            -1
        }

        // Anchored banner: height scales with width, capped at 15% of the screen height (max 90), at least 50
        val bannerSize = if (availableHeight == -1) {
            // Without a known height, AdSize.INVALID is used, and adaptive is then set on
            // whichever size was chosen.
            AdSize.INVALID
        } else {
            val maxHeight = Math.min(90, Math.round(availableHeight * 0.15f))
            // For example, 411 dp wide and 780 dp high gives maxHeight min(90, 117) = 90. Since
            // 411 ≤ 432, the height is round(411 / 320 * 50) = 64, which lies within 50..90,
            // giving AdSize(411, 64).
            val height = Math.max(
                Math.min(
                    if (adWidth > 655) Math.round(adWidth / 728.0f * 90.0f)
                    else if (adWidth > 632) 81
                    else if (adWidth > 526) Math.round(adWidth / 468.0f * 60.0f)
                    else if (adWidth > 432) 68
                    else Math.round(adWidth / 320.0f * 50.0f),
                    maxHeight
                ),
                50
            )
            AdSize(adWidth, height)
        }
        bannerSize.adaptive = true

        if (this.adView.value == null) {
            val adView = AdView(context)
            adView.setAdUnitId(adUnitId!!)
            adView.setAdSize(bannerSize)
            val builder = AdRequest.Builder()
            adView.loadAd(builder.build())
            this.adView.value = adView
        }
    }

    /**
     * Releasing here keeps the ads held by this view model from outliving it.
     */
    override fun onCleared() {
        super.onCleared()
        releaseAds()
    }


}
