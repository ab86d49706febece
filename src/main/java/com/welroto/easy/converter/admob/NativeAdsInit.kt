/*
 * Initializes the Mobile Ads SDK and, on the main thread, loads one native ad into
 * VideoViewModel.interstitialAd, unless one is already held there. A loaded ad is also kept in
 * NativeAdsUtils.ads, and a failed load clears interstitialAd so a later call can try again. Each
 * setup step catches RemoteException and logs it. If the loader cannot be built, a fallback loader
 * is used.
 */
package com.welroto.easy.converter.admob

import S2.D0_2
import S2.H_2
import S2.R0_2
import S2.S0_2
import S2.Z0_2
import S2.d1_2
import S2.k_2
import S2.p_2
import S2.r
import S2.s
import android.app.Activity
import android.os.RemoteException
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.S6_2
import com.google.android.gms.internal.ads.a8
import com.google.android.gms.internal.ads.ia
import com.google.android.gms.internal.ads.o9
import com.google.android.gms.internal.ads.t6_2
import com.welroto.easy.converter.viewmodel.VideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * adId must be non-null whenever interstitialAd is empty, because it is dereferenced with !!.
 */
suspend fun initializeMobileAdsSdkAsync(
    context: Activity,
    bannerViewModel: VideoViewModel,
    adId: String?
) {
    // The completion listener is empty, so the load below does not wait for initialization to
    // finish.
    MobileAds.initialize(context) {}
    // Reading and writing interstitialAd and building the loader happen on the main thread.
    withContext(Dispatchers.Main) {
        // Once an ad is held, later calls load nothing.
        if (bannerViewModel.interstitialAd.value == null) {
            // Throws NullPointerException if adId is null at this point.
            val adUnitId = adId!!
            // Build the native ad loader for the ad unit
            Preconditions.checkNotNull(context, "context cannot be null")
            val adManager: p_2 = r.f.b
            val adapterCreator = o9()
            val builder = k_2(adManager, context, adUnitId, adapterCreator).d(context, false) as H_2
            val nativeAdListener =
                NativeAd.OnNativeAdLoadedListener { ad ->
                    bannerViewModel.interstitialAd.value = ad
                    // Held here too, so that releaseAds destroys it.
                    NativeAdsUtils.ads = ad as? ia
                }
            try {
                builder.C1(a8(nativeAdListener, 1))
            } catch (e: RemoteException) {
                V2.i_2.j("Failed to add google native ad listener", e)
            }
            val adListener =
                object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Clearing the value lets the check above start a new load on the next
                        // call.
                        bannerViewModel.interstitialAd.value = null
                    }
                }
            try {
                builder.o1(Z0_2(adListener))
            } catch (e: RemoteException) {
                V2.i_2.j("Failed to set AdListener.", e)
            }
            val adLoader: AdLoader =
                try {
                    AdLoader(context, builder.zze())
                } catch (e: RemoteException) {
                    V2.i_2.g("Failed to build AdLoader.", e)
                    // If building fails, a fallback loader is created and the load below still
                    // uses it.
                    AdLoader(context, R0_2(S0_2()))
                }

            // Load the ad, off the main thread when the flags allow it
            val adRequest = D0_2(AdRequest.Builder().a)
            val loaderContext = adLoader.a
            t6_2.a(loaderContext)
            // When both flags return true, the load runs on the V2.b_2.b executor and this block
            // ends. Otherwise the loader's S1 is called directly.
            if (S6_2.c.l() as Boolean && s.d.c.a(t6_2.Xa) as Boolean) {
                V2.b_2.b.execute(A3.b_2(10, adLoader, adRequest))
                return@withContext
            }
            try {
                adLoader.b.S1(d1_2.a(loaderContext, adRequest))
            } catch (e: RemoteException) {
                V2.i_2.g("Failed to load ad.", e)
            }
        }
    }
}
