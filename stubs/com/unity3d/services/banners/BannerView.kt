// Stand-in for Unity Ads' BannerView: a plain view that shows an "Ad" placeholder once loaded.
package com.unity3d.services.banners

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView

open class BannerView(context: Context) : FrameLayout(context) {
    fun load() {
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
        })
    }

    companion object {
        /** The banner's posted load. */
        @JvmStatic
        fun a(view: BannerView) = view.load()
    }
}
