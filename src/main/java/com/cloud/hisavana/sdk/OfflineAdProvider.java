package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;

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
}
