// Stand-in for AdMob's feature flags (t6_2 flag set, S6_2 flag values): every flag is off.
package com.google.android.gms.internal.ads

import android.content.Context

class t6_2 {
    companion object {
        @JvmField val Xa = Any()

        @JvmStatic
        fun a(context: Context) {}
    }
}

class S6_2(private val value: Boolean) {
    fun l(): Any = value

    companion object {
        @JvmField val c = S6_2(false)
        @JvmField val d = S6_2(false)
    }
}
