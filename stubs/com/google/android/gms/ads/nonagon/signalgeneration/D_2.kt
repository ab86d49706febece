// Stand-in for an AdMob scheduled-task state under its renamed name: c cancelled, b started.
package com.google.android.gms.ads.nonagon.signalgeneration

class D_2 {
    @JvmField var c = false
    @JvmField var b = false
}
