package com.cloud.hisavana.sdk.common.bean;

import com.cloud.hisavana.sdk.CallbackMarker;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * One native ad handed to the app: the ad and the loader that reports its events.
 */
public class TaNativeInfo {
    public final AdsDTO adItem;
    public CallbackMarker nativeBridge;

    public TaNativeInfo(AdsDTO adItem) {
        this.adItem = adItem;
    }

    public AdsDTO getAdItem() {
        return adItem;
    }

    public void setNativeBridge(CallbackMarker nativeBridge) {
        this.nativeBridge = nativeBridge;
    }
}
