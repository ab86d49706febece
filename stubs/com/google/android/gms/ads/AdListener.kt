// Stand-in for AdMob's AdListener.
package com.google.android.gms.ads

/**
 * Lacks AdMob's onAdOpened and onAdClosed.
 */
open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}
