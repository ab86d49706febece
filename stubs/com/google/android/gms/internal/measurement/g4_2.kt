// Stand-in for a Play services measurement flag check under its renamed name: nothing to load here.
package com.google.android.gms.internal.measurement

object g4_2 {
    @JvmStatic
    fun a() {}
}
