/*
 * Routes results of ad requests and material downloads to an owner chosen by the constructor's
 * kind: a SplashLoadState for kind 4, an AdMaterialCallback for kind 7 and a BaseAd for any other
 * kind. showAd and onError go to the material callback when it is set and otherwise to the ad.
 * onSuccess attaches impression beans before onAdsReady. deliverAds moves stored ads to the main
 * thread and reports them with 2, where online results use 1.
 */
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
    public final SplashLoadState state;
    // Kind 7: the unzip result of an interactive ad's material
    public final AdMaterialCallback material;

    public OfflineAdProvider(BaseAd ad) {
        this(ad, 0);
    }

    // Kind 8: an ad's material listener (showAd once its materials are in); kind 4 carries a
    // splash load state to its video download.
    public OfflineAdProvider(Object target, int kind) {
        // Only the field matching kind is set and the other two stay null; a target of the wrong
        // class throws ClassCastException here.
        this.ad = kind == 4 || kind == 7 ? null : (BaseAd) target;
        this.state = kind == 4 ? (SplashLoadState) target : null;
        this.material = kind == 7 ? (AdMaterialCallback) target : null;
    }

    public void showAd(AdsDTO adsDTO) {
        if (material != null) {
            // For kind 7 the downloaded ad completes the material's load state instead of reaching
            // an ad.
            AdLoadState.tryCompleteDownload(material.state, adsDTO);
            return;
        }
        ad.handleLoadResult(1, java.util.Collections.singletonList(adsDTO));
    }

    public void onSuccess(ArrayList<AdsDTO> ads) {
        ad.onAdsReady(ad.attachImpBeans(ads));
    }

    public void onError(TaErrorCode error) {
        if (material != null) {
            material.state.notifyError(error);
            return;
        }
        ad.handleLoadError(error, 1);
    }

    // 离线广告交给广告位；没有广告时按缓存失败处理
    public void deliverAds(final List<AdsDTO> ads) {
        NetworkUtils.post(new Runnable() {
            @Override
            public void run() {
                // An empty or missing cache result is a load error, not an empty success.
                if (ads == null || ads.isEmpty()) {
                    ad.handleLoadError(TaErrorCode.ERROR_AD_DATA_IS_NULL, 2);
                } else {
                    // Copies the list, so later changes to the caller's list do not reach the ad.
                    ad.handleLoadResult(2, ad.attachImpBeans(new ArrayList<>(ads)));
                }
            }
        });
    }
}
