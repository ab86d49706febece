// Stand-in for AdMob's AppOpenAd load callback (a_2: w loaded, v failed) and its background load task (b_2).
package O2

import android.content.Context
import com.google.android.gms.internal.ads.U4_2

abstract class a_2 {
    abstract fun w(ad: U4_2)
    abstract fun v(loadAdError: M2.j_2)
}

class b_2(
    private val context: Context,
    private val adUnitId: String,
    private val request: M2.e_2,
    private val callback: a_2,
    val kind: Int,
) : Runnable {
    override fun run() = I7.d_2(context, adUnitId, request.a, 3, callback).e()
}
