/*
 * Tracks a splash ad while its images download. Each finished image lowers imageCounter, and when
 * it reaches zero the ad goes to the listener and is saved. An error clears pending and passes the
 * error on.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SplashLoadState {
    public OfflineAdProvider listener;
    public AtomicInteger imageCounter;
    public boolean pending;
    public AdsDTO ad;

    public static void calculateDownloadCount(final SplashLoadState state) {
        AdLogger.getInstance().log(3, "SplashLoadManager", "calculateDownloadCount imageCounter " + (state.imageCounter == null ? "null" : state.imageCounter.get()));
        // A null counter makes the call do nothing beyond the log line.
        if (state.imageCounter != null) {
            // With three images the counter goes 3, 2, 1, 0; only a call that brings it to zero or
            // below shows and saves the ad.
            if (state.imageCounter.decrementAndGet() <= 0) {
                state.pending = false;
                OfflineAdProvider listener = state.listener;
                AdsDTO splashAd = state.ad;
                if (listener != null && splashAd != null) {
                    state.pending = false;
                    listener.showAd(splashAd);
                }

                // The ad is saved even when no listener is set.
                ArrayList<AdsDTO> ads = new ArrayList<>();
                ads.add(splashAd);
                SharedHolder.instance.saveAds(ads);
            }
        }
    }

    public final void onLoadError(final TaErrorCode code) {
        // pending is cleared even when no listener is set to receive the error.
        pending = false;
        OfflineAdProvider listener = this.listener;
        if (listener != null) {
            pending = false;
            listener.onError(code);
        }
    }
}
