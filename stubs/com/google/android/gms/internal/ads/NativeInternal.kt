// Stand-in for AdMob internals under their renamed names: the native ad (ia), its listener wrapper (a8), adapter creator (o9), media delegate (s7_2).
package com.google.android.gms.internal.ads

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.nativead.NativeAd

class o9

class a8(@JvmField val a: NativeAd.OnNativeAdLoadedListener, val kind: Int)

open class s7_2 {
    fun zzh(): Any? = null
    fun d(): Boolean = false
}

/** A placeholder native ad built from its unit id. */
class ia(private val adUnitId: String, @JvmField val listener: AdListener?) : NativeAd() {
    private var destroyed = false

    override val body: String? get() = "Ad for $adUnitId"
    override val callToAction: String? get() = "Open"
    override val headline: String? get() = "Ad"
    override val icon: Image? get() = if (destroyed) null else Image(ColorDrawable(Color.rgb(255, 152, 0)))
    override val mediaContent: S2.P0_2? get() = null

    override fun destroy() {
        destroyed = true
    }
}
