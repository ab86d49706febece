// Stand-in for Unity Ads' BannerView: loading goes through the SCAR banner adapter (app.scar.adapter) to the AdMob
// stand-in's banner, which shows an "Ad" placeholder.
package com.unity3d.services.banners

import android.content.Context
import android.widget.FrameLayout
import app.scar.adapter.ScarBannerAd
import app.scar.adapter.ScarBannerListener
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler

/**
 * Any context, a default id and a fixed 320 by 50 size here; Unity Ads' BannerView takes an
 * Activity, a placement id and a UnityBannerSize.
 */
open class BannerView(context: Context, val placementId: String = "Banner_Android") : FrameLayout(context) {
    fun load() {
        removeAllViews()
        val handler = ScarBannerAdHandler(placementId)
        val ad = ScarBannerAd(context, Q6.c_2(placementId), K0.s(), handler, 2)
        ad.bannerView = this
        ad.adView = com.google.android.gms.ads.AdView(context)
        ad.width = 320
        ad.height = 50
        ad.loadAd(ScarBannerListener(handler, ad))
    }

    companion object {
        /** The banner's posted load. */
        @JvmStatic
        fun a(view: BannerView) = view.load()
    }
}
