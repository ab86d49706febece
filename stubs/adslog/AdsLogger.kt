// Stand-in for AdMob's log.
package adslog

import android.util.Log

object AdsLogger {
    @JvmStatic
    fun log(message: String) = Log.w("Ads", message)
}
