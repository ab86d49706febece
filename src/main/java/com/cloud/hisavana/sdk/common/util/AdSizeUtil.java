/*
 * Reads an ad's material width and height, giving 0 for a null ad, which is also what an ad
 * without size fields holds.
 */
package com.cloud.hisavana.sdk.common.util;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * The size of an ad's material in pixels, as the ad server gives it.
 */
public final class AdSizeUtil {
    public static int getWidth(AdsDTO ad) {
        return ad == null ? 0 : ad.getWidth();
    }

    public static int getHeight(AdsDTO ad) {
        return ad == null ? 0 : ad.getHeight();
    }
}
