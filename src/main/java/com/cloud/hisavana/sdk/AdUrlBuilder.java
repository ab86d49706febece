package com.cloud.hisavana.sdk;

import android.net.Uri;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

public final class AdUrlBuilder {
    // 广告请求地址：云控地址加代码位参数
    public static String buildRequestUrl(AdxImpBean bean) {
        return Uri.parse(AdConfig.config.getRequestUrl()).buildUpon()
                .appendQueryParameter("pmid", bean.pmid == null ? "" : bean.pmid)
                .appendQueryParameter("adt", String.valueOf(bean.adt))
                .appendQueryParameter("count", String.valueOf(bean.mAdCount))
                .appendQueryParameter("requestId", bean.requestId == null ? "" : bean.requestId)
                .build().toString();
    }
}
