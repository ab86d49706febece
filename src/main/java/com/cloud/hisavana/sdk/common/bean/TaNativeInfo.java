/*
 * Pairs one ad with its three material holders and a CallbackMarker set after construction. The
 * holders are final and created empty, and the getters return the same instances, so loading fills
 * them in place.
 */
package com.cloud.hisavana.sdk.common.bean;

import com.cloud.hisavana.sdk.CallbackMarker;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * One native ad handed to the app: the ad and the loader that reports its events.
 */
public class TaNativeInfo {
    public final AdsDTO adItem;
    /**
     * Null until setNativeBridge is called.
     */
    public CallbackMarker nativeBridge;
    // 素材：主图、图标、应用商店图标
    private final AdImage image = new AdImage();
    private final AdImage iconImage = new AdImage();
    private final AdImage store = new AdImage();

    public TaNativeInfo(AdsDTO adItem) {
        this.adItem = adItem;
    }

    public AdsDTO getAdItem() {
        return adItem;
    }

    public AdImage getImage() {
        return image;
    }

    public AdImage getIconImage() {
        return iconImage;
    }

    public AdImage getStore() {
        return store;
    }

    public void setNativeBridge(CallbackMarker nativeBridge) {
        this.nativeBridge = nativeBridge;
    }
}
