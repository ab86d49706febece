// Stand-in for AdMob's banner views and sizes: AdSize, BaseAdView and AdView.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

open class AdSize(val width: Int, val height: Int) {
    var adaptive = false

    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val INVALID = AdSize(0, 0)
    }
}

/** A banner: loading fills it with an "Ad" placeholder of its size, or leaves it empty for an empty unit id; the listener hears which. */
open class BaseAdView(context: Context) : FrameLayout(context) {
    private var adUnitId = ""
    private var adSize = AdSize.BANNER
    var adListener: AdListener? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(request: AdRequest) {
        AdPlaceholder.post {
            removeAllViews()
            // AdMob's loadAd throws IllegalStateException when the unit id was never set; here a
            // blank id only reports a failed load with code 1.
            if (adUnitId.isBlank()) {
                adListener?.onAdFailedToLoad(LoadAdError(1, "Ad unit id is empty"))
                return@post
            }
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.height.toFloat(), resources.displayMetrics)
            addView(TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.DKGRAY)
            }, LayoutParams(LayoutParams.MATCH_PARENT, height.toInt()))
            adListener?.onAdLoaded()
        }
    }

    fun destroy() = removeAllViews()
}

class AdView(context: Context) : BaseAdView(context)
