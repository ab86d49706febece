package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.List;

import result.NetworkUtils;

/**
 * Receives the online request's result for its ad, on the main thread.
 */
public final class OfflineAdProvider {
    public final BaseAd ad;

    public OfflineAdProvider(BaseAd ad) {
        this.ad = ad;
    }

    public void onSuccess(ArrayList<AdsDTO> ads) {
        ad.onAdsReady(ad.attachImpBeans(ads));
    }

    public void onError(TaErrorCode error) {
        ad.handleLoadError(error, 1);
    }

    // 离线广告交给广告位；没有广告时按缓存失败处理
    public void deliverAds(final List<AdsDTO> ads) {
        NetworkUtils.post(new Runnable() {
            @Override
            public void run() {
                if (ads == null || ads.isEmpty()) {
                    ad.handleLoadError(TaErrorCode.ERROR_AD_DATA_IS_NULL, 2);
                } else {
                    ad.handleLoadResult(2, ad.attachImpBeans(new ArrayList<>(ads)));
                }
            }
        });
    }
}
