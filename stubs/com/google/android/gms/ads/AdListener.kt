// Stand-in for AdMob's AdListener.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: M2.j_2) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}
