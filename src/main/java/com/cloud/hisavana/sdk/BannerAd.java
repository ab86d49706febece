/*
 * A BaseAd subclass for banners: a load result goes through handleLoadResult, a fill keeps the
 * first ad as currentAd, getAds exposes it, show hands drawing to bannerGemini, and destroy clears
 * the view and the ad.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tornetra.view.AdContainerView;

/**
 * A banner ad: currentAd is the filled ad, containerView the view it shows in, bannerGemini draws it
 * there.
 */
public class BannerAd extends BaseAd {
    public AdsDTO currentAd;
    public CopyOnWriteArrayList pendingLoads;
    public AdContainerView containerView;
    public BannerGemini bannerGemini;
    // 关闭时不跳转
    public boolean closeDirectlyWithoutJumping;
    // 隐藏关闭按钮
    public boolean hideAdCloseView;
    public boolean containVulgarContent;
    public boolean currActivityFullscreen;

    public BannerAd(int codeSeatType, String codeSeatId) {
        super(codeSeatType, codeSeatId);
    }

    @Override
    public void onAdsReady(List<? extends AdsDTO> ads) {
        handleLoadResult(1, ads);
    }

    @Override
    public void onAdFilled(List<? extends AdsDTO> ads) {
        // Only the first ad is kept; a null or empty list clears currentAd.
        currentAd = ads == null || ads.isEmpty() ? null : ads.get(0);
    }

    @Override
    public List<AdsDTO> getAds() {
        // Returns null, not an empty list, when nothing is filled.
        return currentAd == null ? null : Collections.singletonList(currentAd);
    }

    // 展示广告
    public void show() {
        // bannerGemini must be set before show, or this throws a NullPointerException.
        bannerGemini.show();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (containerView != null) {
            containerView.removeAllViews();
        }
        currentAd = null;
    }
}
