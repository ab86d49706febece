// Stand-in for AdMob's ad overlay parcel (renamed d_2): d the listener told when the overlay is dismissed (O).
package com.google.android.gms.ads.internal.overlay

class d_2(@JvmField val d: OverlayListener?) {
    fun interface OverlayListener {
        fun O()
    }
}
