// Stand-in for AdMob's NativeAd and NativeAdView.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.internal.ads.ia

abstract class NativeAd {
    abstract val body: String?
    abstract val callToAction: String?
    abstract val headline: String?
    abstract val icon: Image?
    abstract val mediaContent: S2.P0_2?

    abstract fun destroy()

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

/** The view that holds a native ad; it records the impression and the call-to-action clicks. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var callToActionView: View? = null

    fun setHeadlineView(view: View?) {}
    fun setBodyView(view: View?) {}
    fun setIconView(view: View?) {}

    fun setCallToActionView(view: View?) {
        callToActionView = view
    }

    fun setNativeAd(ad: NativeAd) {
        // The impression is reported at once here, while AdMob records it only once the ad view is
        // shown on screen.
        val listener = (ad as? ia)?.listener
        listener?.onAdImpression()
        callToActionView?.setOnClickListener { listener?.onAdClicked() }
    }
}
