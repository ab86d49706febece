// Stand-in for AdMob's InterstitialAd (a_2) and its load callback (b_2): a placeholder ad built from the unit id.
package W2

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.FullScreenContentCallback

class a_2(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        AdPlaceholder.show(activity, adUnitId, { fullScreenContentCallback?.onAdShowedFullScreenContent() }, { fullScreenContentCallback?.onAdDismissedFullScreenContent() })
    }

    fun c(activity: Activity) = show(activity)

    companion object {
        @JvmStatic
        fun a(context: Context?, adUnitId: String, request: M2.e_2, callback: b_2) {
            AdPlaceholder.post {
                if (adUnitId.isBlank()) {
                    callback.onAdFailedToLoad(M2.j_2(1, "Ad unit id is empty"))
                } else {
                    callback.onAdLoaded(a_2(adUnitId))
                }
            }
        }
    }
}

abstract class b_2 {
    open fun onAdLoaded(ad: a_2) {}
    open fun onAdFailedToLoad(loadAdError: M2.j_2) {}
}
