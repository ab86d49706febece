// Stand-in for AdMob internals under their renamed names: request parcels, flags, the native ad loader and its builder.
package S2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.a8
import com.google.android.gms.internal.ads.ia
import com.google.android.gms.internal.ads.o9
import com.google.android.gms.internal.ads.s7_2
import com.google.common.reflect.x_2

/** Request parameters being built. */
class C0_2

/** A built request. */
class D0_2(val params: C0_2)

object d1_2 {
    @JvmStatic
    fun a(context: Context, request: D0_2): D0_2 = request
}

/** Flag reader: every flag is off here. */
class s {
    @JvmField val c = Reader()

    class Reader {
        // Every flag reads false here, whereas AdMob gives each flag its configured or default
        // value.
        fun a(flag: Any?): Any = false
    }

    companion object {
        @JvmField val d = s()
    }
}

/** The client API entry point. */
class p_2

class r {
    @JvmField val b = p_2()

    companion object {
        @JvmField val f = r()
    }
}

/** Creates the loader builder for an ad unit. */
class k_2(val api: p_2, val context: Context, val adUnitId: String, val adapterCreator: o9) {
    fun d(context: Context, remote: Boolean): Any = H_2(adUnitId)
}

/** A loader that loads nothing. */
open class S0_2 {
    open fun S1(request: D0_2) {}
}

/** The built native ad loader. */
class R0_2(private val loader: S0_2) {
    fun S1(request: D0_2) = loader.S1(request)
}

/** Wraps the AdListener given to the loader builder. */
class Z0_2(@JvmField val a: AdListener)

/** The native ad loader builder; its loader answers with a placeholder native ad built from the unit id. */
class H_2(private val adUnitId: String) : S0_2() {
    private var nativeListener: a8? = null
    private var adListener: Z0_2? = null

    fun C1(listener: a8) { nativeListener = listener }

    fun o1(listener: Z0_2) { adListener = listener }

    fun zze(): R0_2 = R0_2(this)

    /**
     * No request goes out here: the request is ignored, and only a blank unit id decides failure.
     */
    override fun S1(request: D0_2) {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isBlank()) {
                adListener?.a?.onAdFailedToLoad(com.google.android.gms.ads.LoadAdError(1, "Ad unit id is empty"))
            } else {
                nativeListener?.a?.onNativeAdLoaded(ia(adUnitId, adListener?.a))
                adListener?.a?.onAdLoaded()
            }
        }
    }
}

/** A native ad's media content: [a] its delegate, [b] its video controller. */
class P0_2(@JvmField val a: s7_2, @JvmField val b: x_2)
