// Stand-in for AdMob's AppOpenAd (renamed U4_2): b.a is its FullScreenContentCallback, b(activity) shows it.
package com.google.android.gms.internal.ads

import android.app.Activity
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.FullScreenContentCallback

class U4_2(val adUnitId: String) {
    @JvmField val b = Callbacks()

    class Callbacks {
        @JvmField var a: FullScreenContentCallback? = null
    }

    fun b(activity: Activity) {
        AdPlaceholder.show(activity, adUnitId, { b.a?.onAdShowedFullScreenContent() }, { b.a?.onAdDismissedFullScreenContent() })
    }
}
