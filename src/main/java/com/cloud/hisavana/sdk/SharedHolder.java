package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * The offline ad store. This build keeps no offline ads: nothing is saved, every query is empty.
 */
public final class SharedHolder {
    public static final SharedHolder instance = new SharedHolder();
    public static final SharedHolder provider = instance;

    public void saveAd(AdsDTO ad) {
    }

    public boolean isReferenced(String adKey) {
        return false;
    }
}
