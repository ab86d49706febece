// Stand-in for AdMob's banner AdView (BannerView2), AdSize (BannerSize) and AdRequest (BannerRequest, the same class as M2.e_2) under renamed names.
package ads

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdPlaceholder

open class BannerSize(val width: Int, val height: Int) {
    var adaptive = false

    companion object {
        @JvmField val DEFAULT = BannerSize(320, 50)
        @JvmField val INVALID = BannerSize(0, 0)
    }
}

typealias BannerRequest = M2.e_2

/** A banner: loading fills it with an "Ad" placeholder of its size, or leaves it empty for an empty unit id; the listener hears which. */
open class BannerView2(context: Context) : FrameLayout(context) {
    private var adUnitId = ""
    private var adSize = BannerSize.DEFAULT
    var adListener: com.google.android.gms.ads.AdListener? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(adSize: BannerSize) {
        this.adSize = adSize
    }

    fun loadAd(request: BannerRequest) {
        AdPlaceholder.post {
            removeAllViews()
            if (adUnitId.isBlank()) {
                adListener?.onAdFailedToLoad(M2.j_2(1, "Ad unit id is empty"))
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
