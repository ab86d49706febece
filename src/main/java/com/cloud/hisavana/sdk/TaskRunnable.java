package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;

import result.NetworkUtils;
import result.Task;

public final class TaskRunnable implements Task, AdImpressionMarker {
    public final int taskType;
    public final Object target;
    // 读到的默认广告
    private volatile ArrayList<AdsDTO> ads;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void onRun() {
        // taskType 0 requires a DeferredAction target. Any other value is the default ad callback
        // of a BaseAd: the default source is done, and its ads fill the load, or it fails without.
        switch (this.taskType) {
            case 0:
                DeferredAction.runDeferred((DeferredAction) this.target);
                break;
            default:
                BaseAd ad = (BaseAd) this.target;
                ad.defaultLoadStatus = BaseAd.REQUEST_FINISH;
                ArrayList<AdsDTO> defaultAds = this.ads;
                if (defaultAds != null && !defaultAds.isEmpty()) {
                    ad.handleLoadResult(3, ad.attachImpBeans(defaultAds));
                } else {
                    ad.handleLoadError(TaErrorCode.ERROR_AD_DATA_IS_NULL, 3);
                }
                break;
        }
    }

    @Override
    public void onResult(ArrayList<AdsDTO> ads) {
        this.ads = ads;
        NetworkUtils.post(this);
    }
}
