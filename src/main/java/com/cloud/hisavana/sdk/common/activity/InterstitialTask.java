/*
 * Runs one piece of work on the interstitial activity, chosen by the type set at construction. It
 * is a Runnable so it can be posted to run later. Type 0 passes the ad, the container's first
 * child and the ad view to tracking calls. Any other type renders the ad into its container.
 */
package com.cloud.hisavana.sdk.common.activity;

import com.cloud.hisavana.sdk.common.util.AdSizeUtil;
import com.google.android.gms.ads.nonagon.signalgeneration.k_2;

import kotlin.reflect.w_2;
import tracking.AdTracking;

public final class InterstitialTask implements Runnable {
    public final int type;
    public final TAdInterstitialActivity activity;

    public InterstitialTask(TAdInterstitialActivity tAdInterstitialActivity, int i) {
        this.type = i;
        this.activity = tAdInterstitialActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // Both calls read the activity's current adsDTO and views at run time, not at
                // construction.
                w_2.v(activity.adsDTO);
                k_2 tracker = AdTracking.tracker;
                tracker.getClass();
                k_2.a(activity.adsDTO, activity.adContainer.getChildAt(0), activity.adView);
                return;
            default:
                // getMeasuredHeight returns 0 until the container has been measured, so this
                // render must run after a layout pass to get a real height.
                activity.renderer.render(activity.adsDTO.getDisplayRule(), AdSizeUtil.getWidth(activity.adsDTO), AdSizeUtil.getHeight(activity.adsDTO), activity.adContainer.getMeasuredHeight());
                return;
        }
    }
}
