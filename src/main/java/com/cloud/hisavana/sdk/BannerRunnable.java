/*
 * Passes one ad to the banner's handleLoadResult as a single-item list with kind 1, the same call
 * that BannerAd.onAdsReady makes.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.Collections;

/**
 * Hands a banner ad whose materials are in to its banner.
 */
public final class BannerRunnable {
    public final BaseAd banner;

    public BannerRunnable(BaseAd banner) {
        this.banner = banner;
    }

    public void onPlatformAdSuccess(AdsDTO ad) {
        banner.handleLoadResult(1, Collections.singletonList(ad));
    }
}
