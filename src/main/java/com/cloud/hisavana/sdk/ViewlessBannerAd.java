/*
 * Banner ad with no view: the constructor creates its pending-load list and its BannerGemini, and
 * loadAd only calls postLoadTask.
 */
package com.cloud.hisavana.sdk;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A banner ad loaded without a view of its own.
 */
public final class ViewlessBannerAd extends BannerAd {
    public ViewlessBannerAd(String codeSeatId) {
        super(2, codeSeatId);
        pendingLoads = new CopyOnWriteArrayList();
        bannerGemini = new BannerGemini(this);
    }

    // 加载广告
    public void loadAd() {
        postLoadTask();
    }
}
