// Stand-in for the viewability measurement that the ad SDK registers a shown ad view with: the
// registration is logged, nothing is measured.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.view.View;

import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

public final class k_2 {
    public static void a(AdsDTO ad, View container, View adView) {
        AdLogger.getInstance().log(3, "ssp_track", "measure ad " + (ad == null ? null : ad.getAdCreativeId()) + " view " + adView);
    }
}
