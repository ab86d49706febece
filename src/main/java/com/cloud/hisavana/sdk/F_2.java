package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tornetra.view.AdContainerView;

/**
 * A banner ad: J is the filled ad, L the view it shows in, I draws it there.
 */
public class F_2 extends BaseAd {
    public AdsDTO J;
    public CopyOnWriteArrayList O;
    public AdContainerView L;
    public BannerGemini I;
    // 关闭时不跳转
    public boolean N;
    // 隐藏关闭按钮
    public boolean M;
    public boolean E;
    public boolean w;

    public F_2(int codeSeatType, String codeSeatId) {
        super(codeSeatType, codeSeatId);
    }

    @Override
    public void onAdsReady(List<? extends AdsDTO> ads) {
        handleLoadResult(1, ads);
    }

    @Override
    public void onAdFilled(List<? extends AdsDTO> ads) {
        J = ads == null || ads.isEmpty() ? null : ads.get(0);
    }

    @Override
    public List<AdsDTO> getAds() {
        return J == null ? null : Collections.singletonList(J);
    }

    // 展示广告
    public void G() {
        I.show();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (L != null) {
            L.removeAllViews();
        }
        J = null;
    }
}
