// Stand-in for AdMob's AppOpenAd loader (renamed I7.d_2): answers on the main thread with a placeholder ad for the unit id.
package I7

import android.content.Context
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.internal.ads.U4_2

class d_2(
    val context: Context,
    val adUnitId: String,
    val request: S2.D0_2,
    val orientation: Int,
    val callback: O2.a_2,
) {
    fun e() {
        AdPlaceholder.post {
            if (adUnitId.isBlank()) {
                callback.v(M2.j_2(1, "Ad unit id is empty"))
            } else {
                callback.w(U4_2(adUnitId))
            }
        }
    }
}
