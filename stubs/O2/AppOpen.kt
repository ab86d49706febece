// Stand-in for AdMob's AppOpenAd background load task (renamed b_2).
package O2

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class b_2(
    private val context: Context,
    private val adUnitId: String,
    private val request: AdRequest,
    private val callback: AppOpenAd.AppOpenAdLoadCallback,
    val kind: Int,
) : Runnable {
    override fun run() = I7.d_2(context, adUnitId, request.a, 3, callback).e()
}
