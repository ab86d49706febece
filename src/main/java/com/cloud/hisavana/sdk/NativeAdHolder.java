/*
 * Pairs a loader's ad with the untyped list of native infos it last handed out; infos stays null
 * until set.
 */
package com.cloud.hisavana.sdk;

import java.util.ArrayList;

/**
 * The native infos last handed to the app by a loader.
 */
public final class NativeAdHolder {
    public final BaseAd ad;
    public ArrayList infos;

    public NativeAdHolder(BaseAd ad) {
        this.ad = ad;
    }
}
