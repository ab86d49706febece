/*
 * Builds the SDK's request and tracking urls by appending query parameters to a base url with
 * Uri.Builder, which encodes each value.
 */
package com.cloud.hisavana.sdk;

import android.net.Uri;

import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import callback.TrackingCallback;

public final class AdUrlBuilder {
    // 空数组，CompactArrayMap 的初始存储
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // 广告请求地址：云控地址加代码位参数
    public static String buildRequestUrl(AdxImpBean bean) {
        // A null pmid or requestId becomes an empty parameter, so every key is always present.
        return Uri.parse(AdConfig.config.getRequestUrl()).buildUpon()
                .appendQueryParameter("pmid", bean.pmid == null ? "" : bean.pmid)
                .appendQueryParameter("adt", String.valueOf(bean.adt))
                .appendQueryParameter("count", String.valueOf(bean.mAdCount))
                .appendQueryParameter("requestId", bean.requestId == null ? "" : bean.requestId)
                .build().toString();
    }

    // 上报地址带上展示Id
    public static String buildUrl(AdsDTO ad, String url, boolean click) {
        // Without an ad or its uuid, the url is returned unchanged.
        if (ad == null || ad.getUuid() == null) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("show_id", ad.getUuid()).build().toString();
    }

    // 曝光地址带上点击的按下、抬起坐标
    public static String buildTrackUrl(DownUpPointBean point, AdsDTO ad, boolean click, Object extra) {
        // ad must not be null, because its impression url is read before buildUrl's null check.
        Uri.Builder builder = Uri.parse(buildUrl(ad, ad.getImpressionUrl(), click)).buildUpon();
        // With a point, for example down at 10,20 and up at 12,22 on a 320 by 50 view, this adds
        // down=10,20, up=12,22 and size=320x50; with no point, none of these keys is added.
        if (point != null) {
            builder.appendQueryParameter("down", point.downX + "," + point.downY)
                    .appendQueryParameter("up", point.upX + "," + point.upY)
                    .appendQueryParameter("size", point.width + "x" + point.height);
        }
        return builder.build().toString();
    }

    // 发送上报地址，结果交给回调
    public static void send(String url, TrackingCallback callback) {
        // Only delegates; what happens to the result is up to the callback.
        callback.send(url);
    }
}
