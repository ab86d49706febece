// Stand-in for Play services availability under its renamed name (c_2): with no Play services here, every check answers
// SERVICE_MISSING (1).
package com.google.android.gms.common

import android.content.Context

class c_2 {
    fun c(context: Context, minApkVersion: Int): Int = 1
}
