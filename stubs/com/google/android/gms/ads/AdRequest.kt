// Stand-in for AdMob's AdRequest and its Builder; [a] is the request data the loaders are given.
package com.google.android.gms.ads

import S2.C0_2
import S2.D0_2

class AdRequest(builder: Builder) {
    @JvmField val a: D0_2 = D0_2(builder.a)

    class Builder {
        @JvmField val a: C0_2 = C0_2()

        fun build() = AdRequest(this)
    }
}
