// Stand-in for AdMob's FullScreenContentCallback and AdError (AdError is M2.a_2 under its public name).
package com.google.android.gms.ads

typealias AdError = M2.a_2

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
