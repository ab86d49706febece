// Stand-in for AdMob's signal-generation internals under renamed names: zd a future's callback (c success, W failure),
// rh the result it settles (d1), vr and Hu the success and failure results, Pt an ad overlay's listener (D, g).
package com.google.android.gms.internal.ads

interface zd {
    fun c(p0: Any?)
    fun W(p0: Throwable)
}

interface Pt {
    fun D(): Boolean
    fun g(p0: Int, p1: String, p2: String, p3: Boolean)
}

open class rh {
    @JvmField var result: Any? = null

    fun d1(value: Any?) {
        result = value
    }
}

class vr(@JvmField val signal: Any?, @JvmField val kind: Int)

class Hu(@JvmField val message: String?, @JvmField val kind: Int)
