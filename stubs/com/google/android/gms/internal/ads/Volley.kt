// Stand-in for AdMob's request error listener (B2_2) and its error (zzapv), under their renamed names.
package com.google.android.gms.internal.ads

interface B2_2 {
    fun d(zzapv: zzapv)
}

class zzapv(message: String?) : Exception(message)
