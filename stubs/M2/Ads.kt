// Stand-in for AdMob's public ad classes under their renamed names (a_2 AdError, j_2 LoadAdError, e_2 AdRequest, d_2 AdLoader, f AdSize, i_2 BaseAdView, g_2 AdView).
package M2

import android.content.Context
import S2.D0_2
import S2.R0_2

/** An ad error: [a] code, [b] message. */
open class a_2(@JvmField val a: Int, @JvmField val b: String) {
    override fun toString() = "AdError($a, $b)"
}

/** A load error; code 1 is an invalid request (such as an empty unit id). */
class j_2(code: Int, message: String) : a_2(code, message)

/** An ad request built from a request builder. */
class e_2(builder: k4.c_2) {
    @JvmField val a: D0_2 = D0_2(builder.a)
}

/** A native ad loader: [a] its context, [b] the loader that does the work. */
class d_2(@JvmField val a: Context, @JvmField val b: R0_2)

/** An ad size (width, height in dp). */
class f(width: Int, height: Int) : ads.BannerSize(width, height)

/** The base banner view; b loads it. */
open class i_2(context: Context) : ads.BannerView2(context) {
    fun b(request: e_2) = loadAd(request)
}

/** A banner AdView. */
class g_2(context: Context) : i_2(context)
