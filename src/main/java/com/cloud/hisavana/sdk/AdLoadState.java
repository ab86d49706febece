/*
 * Tracks one ad's material downloads. Each finished download calls tryCompleteDownload, which
 * counts imageCounter down; at zero it reports success, saves the ad and calls
 * AdActions.onMaterialDownloaded. notifyError reports a failure to the listener's banner at most
 * once.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import result.BaseLogger;

/**
 * Download state of one ad's materials.
 */
public final class AdLoadState {

    // Target ad being loaded
    public final AdsDTO ad;

    // Completion listener
    public BannerRunnable listener;

    // Counts the materials that are still downloading
    public AtomicInteger imageCounter;

    // Prevents notifyError from firing twice
    public boolean finished = false;

    public AdLoadState(AdsDTO ad, BannerRunnable listener) {
        this.ad = ad;
        this.listener = listener;
    }

    /**
     * Decrement the shared image counter; complete when all materials are done.
     */
    public static void tryCompleteDownload(AdLoadState state, AdsDTO ad) {
        BaseLogger log = AdLogger.getInstance();
        StringBuilder builder = new StringBuilder("calculateDownloadCount imageCounter ");
        builder.append(state.imageCounter == null ? "null" : state.imageCounter.get());
        log.log(3, "BannerDownload", builder.toString());
        // A counter that was never set is only logged as "null", so the ad cannot complete through
        // this path.
        if (state.imageCounter != null) {
            // Example: with imageCounter at 2, the first call leaves 1 and returns, and the second
            // leaves 0 and completes the ad.
            int remaining = state.imageCounter.decrementAndGet();
            if (remaining <= 0) {
                if (state.listener != null) {
                    state.listener.onPlatformAdSuccess(ad);
                }
                ArrayList<AdsDTO> singleList = new ArrayList<>();
                singleList.add(ad);
                SharedHolder.instance.saveAds(singleList);
                AdActions.onMaterialDownloaded(ad);
            }
        }
    }

    public final void notifyError(TaErrorCode errorCode) {
        // finished is checked only here, so a success reported by tryCompleteDownload does not
        // block a later error report.
        if (!this.finished) {
            this.finished = true;
            BannerRunnable listener = this.listener;
            if (listener != null) {
                listener.banner.handleLoadError(errorCode, 1);
            }
        }
    }
}
