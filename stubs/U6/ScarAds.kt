// Stand-in for the Unity Ads SCAR adapter's base classes under their renamed names: a_2 the ad base (b ad, c context,
// d metadata, e error handler, g listener), b_2 the listener base, and the AdMob callbacks that hand each event to the
// Unity handler: d_2 banner, g_2 interstitial load, h_2 full-screen show (kind 2 interstitial, 3 rewarded), j_2 rewarded load.
package U6

import android.content.Context
import app.scar.adapter.ScarBannerListener
import app.scar.adapter.ScarInterstitialListener
import app.scar.adapter.ScarRewardedListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.unity3d.services.ads.gmascar.handlers.ScarAdHandler

abstract class a_2(
    @JvmField val c: Context?,
    @JvmField val d: Q6.c_2,
    @JvmField val config: Any?,
    @JvmField val e: com.unity3d.scar.adapter.common.b_2,
    @JvmField val type: Int,
) {
    @JvmField var b: Any? = null
    @JvmField var g: b_2? = null

    abstract fun c(adRequest: AdRequest)

    /** Loads the ad for [listener] with a request from the factory given as config. */
    fun loadAd(listener: b_2) {
        g = listener
        c((config as K0.s).a())
    }
}

abstract class b_2

class d_2(private val owner: Any, private val kind: Int) : AdListener() {
    private val handler get() = (owner as ScarBannerListener).handler
    override fun onAdLoaded() { handler.onAdLoaded() }
    override fun onAdFailedToLoad(loadAdError: LoadAdError) { handler.onAdFailedToLoad(loadAdError.message) }
    override fun onAdClicked() { handler.onAdClicked() }
}

class g_2(private val owner: Any, private val kind: Int) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        val listener = owner as ScarInterstitialListener
        listener.parentAd.b = ad
        ad.fullScreenContentCallback = listener.showListener
        listener.handler.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) { (owner as ScarInterstitialListener).handler.onAdFailedToLoad(loadAdError.message) }
}

class h_2(private val owner: Any, private val kind: Int) : FullScreenContentCallback() {
    private val handler: ScarAdHandler get() = if (kind == 2) (owner as ScarInterstitialListener).handler else (owner as ScarRewardedListener).handler
    override fun onAdShowedFullScreenContent() { handler.onAdOpened() }
    override fun onAdDismissedFullScreenContent() { handler.onAdClosed() }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) { handler.onAdFailedToShow(adError.message) }
}

class j_2(private val owner: Any, private val kind: Int) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        val listener = owner as ScarRewardedListener
        listener.parentAd.b = ad
        ad.fullScreenContentCallback = listener.showListener
        listener.handler.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) { (owner as ScarRewardedListener).handler.onAdFailedToLoad(loadAdError.message) }
}
