/*
 * Answers whether an ad is unusable by negating AppUtils.isAdValid.
 */
package com.cloud.hisavana.sdk.common.util;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import app.util.AppUtils;

public final class AdUtils {
    // 广告为空或已过期
    public static boolean isAdInvalid(AdsDTO adsDTO) {
        return !AppUtils.isAdValid(adsDTO);
    }
}
