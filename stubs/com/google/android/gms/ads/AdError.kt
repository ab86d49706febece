// Stand-in for AdMob's AdError and LoadAdError.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String) {
    /**
     * AdMob's own toString gives JSON text.
     */
    override fun toString() = "AdError($code, $message)"
}

/** A load error; code 1 is an invalid request (such as an empty unit id). */
class LoadAdError(code: Int, message: String) : AdError(code, message)
