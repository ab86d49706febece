// Stand-in for AdMob's FullScreenContentCallback.
package com.google.android.gms.ads

/**
 * Lacks AdMob's onAdClicked and onAdImpression.
 */
open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
