package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

/**
 * The offline ad store. This build keeps no offline ads: nothing is saved, every query is empty.
 */
public final class SharedHolder {
    public static final SharedHolder instance = new SharedHolder();
    public static final SharedHolder provider = instance;

    public void saveAd(AdsDTO ad) {
    }

    public void saveAds(List<AdsDTO> ads) {
    }

    public boolean isReferenced(String adKey) {
        return false;
    }
}
