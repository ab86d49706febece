// Stand-in for the Play services app set ID client (renamed g_2): b the fallback client whose a() asks again.
package com.google.android.gms.internal.appset

class g_2(@JvmField val b: Fallback) {
    fun interface Fallback {
        fun a(): E3.h_2
    }
}
