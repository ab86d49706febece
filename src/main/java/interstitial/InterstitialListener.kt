/*
 * Every method is abstract, so an implementer must supply all six, including ones it leaves empty.
 */
package interstitial

import android.os.Bundle

/**
 * Events of the interstitial ad's screen: its ad events, close, time out and focus.
 */
interface InterstitialListener {
    fun onAdEvent(p0: String?)
    fun a(bundle: Bundle?)
    fun onTimeout()
    fun A(p0: Int)
    fun onClose()
    fun onFocusChanged(p0: Boolean)
}
