/*
 * Static helpers that wrap ads as TaNativeInfo and send a form submission url through
 * HttpTransport.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.net.AdServer;
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import result.HttpTransport;

public final class AdReporter {
    // 过滤掉无效广告，转换为原生广告信息
    public static ArrayList filterAds(List<AdsDTO> ads) {
        ArrayList<TaNativeInfo> infos = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (ads != null) {
            for (AdsDTO ad : ads) {
                if (AppUtils.isAdValid(ad)) {
                    infos.add(new TaNativeInfo(ad));
                }
            }
        }
        return infos;
    }

    /**
     * Unlike filterAds, this keeps every ad and needs a non-null list.
     */
    public static ArrayList toNativeInfos(List<AdsDTO> ads) {
        ArrayList<TaNativeInfo> infos = new ArrayList<>();
        for (AdsDTO ad : ads) {
            infos.add(new TaNativeInfo(ad));
        }
        return infos;
    }

    // 提交表单，结果交给 FormSubmitCallback，失败时由它重试
    public static void submitForm(int retryCount, final String url) {
        // The request runs inside the task handed to HttpTransport; the caller gets no result
        // back.
        final FormSubmitCallback callback = new FormSubmitCallback(retryCount, url);
        HttpTransport.instance.execute(new Runnable() {
            @Override
            public void run() {
                int code = AdServer.instance.track(url);
                // Only HTTP 200 counts as success; any other code, such as 204, goes to onFailure
                // with a fixed message and no exception.
                if (code == 200) {
                    callback.onSuccess(code, "");
                } else {
                    callback.onFailure(code, "submit form failed", null);
                }
            }
        });
    }
}
