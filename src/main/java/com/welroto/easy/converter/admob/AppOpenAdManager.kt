/*
 * Holds the single app open ad, along with its loading and showing flags and the time it was
 * loaded. AppOpenLoadCallback fills these fields on load, and FullScreenCallback clears them after
 * the ad is shown or fails.
 */
package com.welroto.easy.converter.admob

import S2.s
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.S6_2
import com.google.android.gms.internal.ads.t6_2
import com.welroto.easy.converter.utils.prefUtils
import java.util.Date

class AppOpenAdManager {
    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var isShowingAd = false

    var loadTime: Long = 0

    /** Loads an app open ad unless one is loading or a loaded ad is still fresh. */
    fun loadAd(context: Context) {
        // "adm_status" turns loading on, and "adm_open" supplies the ad unit id. Both are read
        // from prefUtils.
        val adState = context.prefUtils().getBoolean("adm_status", false)
        val config = context.prefUtils().getString("adm_open", "")
        // Exits while a load is running, or while the held ad is under 4 hours (14,400,000 ms)
        // old.
        if (isLoading ||
            (appOpenAd != null && Date().time - loadTime < 1000 * 60 * 4 * 60)
        ) {
            return
        }

        // Passes when the stored config is null or non-empty: null?.isNotEmpty() gives null, and
        // null != false is true. It fails only for an empty string, or when adm_status is false.
        if (adState && config?.isNotEmpty() != false) {
            // Cleared again only by AppOpenLoadCallback, on success or on failure.
            isLoading = true
            val request = AdRequest.Builder().build()
            val adUnitId = config.toString()
            val loadCallback = AppOpenLoadCallback(this)

            // Throws if called off the main thread.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
            t6_2.a(context)
            // When both flag checks return true, the load is handed to the V2.b_2.b executor and
            // the method returns. Otherwise I7.d_2 runs it directly.
            if (S6_2.d.l() as Boolean && s.d.c.a(t6_2.Xa) as Boolean) {
                V2.b_2.b.execute(O2.b_2(context, adUnitId, request, loadCallback, 0))
                return
            }
            I7.d_2(context, adUnitId, request.a, 3, loadCallback).e()
        }
    }
}
