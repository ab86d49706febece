// Stand-in for AdMob's AppOpenAd loader (renamed I7.d_2): answers on the main thread with a placeholder ad for the unit id.
package I7

import android.content.Context
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class d_2(
    val context: Context,
    val adUnitId: String,
    val request: S2.D0_2,
    val orientation: Int,
    val callback: AppOpenAd.AppOpenAdLoadCallback,
) {
    fun e() {
        // Unlike AdMob, no ad request is sent here, and request and orientation go unused.
        AdPlaceholder.post {
            if (adUnitId.isBlank()) {
                callback.onAdFailedToLoad(LoadAdError(1, "Ad unit id is empty"))
            } else {
                callback.onAdLoaded(AppOpenAd(adUnitId))
            }
        }
    }
}
