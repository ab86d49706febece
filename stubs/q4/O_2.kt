// Stand-in for AdMob's FullScreenContentCallback under its renamed name (r dismissed, s failed to show, u showed).
package q4

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

open class O_2 : FullScreenContentCallback() {
    open fun r() {}
    open fun s(adError: M2.a_2) {}
    open fun u() {}

    override fun onAdDismissedFullScreenContent() = r()
    override fun onAdFailedToShowFullScreenContent(adError: AdError) = s(adError)
    override fun onAdShowedFullScreenContent() = u()
}
