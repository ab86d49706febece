// Stand-in for AdMob's internals under renamed names: R6_2 (the ad debug-logging flag, off, like the
// flags in Flags.kt) and wp (logs a failed background future).
package com.google.android.gms.internal.ads

import adslog.AdLog
import java.util.concurrent.Future

object R6_2 {
    @JvmField
    val a = S6_2(false)
}

object wp {
    @JvmStatic
    fun n(future: Future<*>, name: String) {
        try {
            future.get()
        } catch (e: Exception) {
            AdLog.logException("$name failed", e)
        }
    }
}
