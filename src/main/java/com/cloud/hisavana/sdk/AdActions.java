/*
 * Launches what an ad click opens; handleAdClick and showAdChoice pick the url and the target
 * page, and both end in open, which builds either an ACTION_VIEW intent or an explicit intent for
 * an SDK page.
 */
package com.cloud.hisavana.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.activity.EWOfficialActivity;
import com.cloud.hisavana.sdk.common.activity.PersonalCloseAdActivity;
import com.cloud.hisavana.sdk.common.bean.WebPageBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * What a click on an ad opens: its landing page, in the SDK's own web page or in the browser, or
 * its ad choice page.
 */
public final class AdActions {
    public static final String EXTRA_WEB_PAGE = "web_page";

    // 点击广告：打开落地页，adChoice 时打开广告选择页上点击的链接
    public static void handleAdClick(Context context, AdsDTO ad, boolean adChoice, boolean inApp, Object point) {
        String url = adChoice ? ad.getAdChoiceClickUrl() : ad.getClickUrl();
        // A null or empty url only logs and returns, so nothing opens and no error reaches the
        // caller.
        if (TextUtils.isEmpty(url)) {
            AdLogger.getInstance().log(5, "ssp", "ad click without url, ad " + ad.getAdCreativeId());
            return;
        }
        // With inApp false the page is null, and open falls back to an ACTION_VIEW intent that any
        // app handling the url can take.
        open(context, inApp ? EWOfficialActivity.class : null, url);
    }

    // 广告选择页：为什么看到这个广告
    public static void showAdChoice(Context context, AdsDTO ad) {
        if (ad != null && !TextUtils.isEmpty(ad.getAdChoiceClickUrl())) {
            open(context, PersonalCloseAdActivity.class, ad.getAdChoiceClickUrl());
        }
    }

    public static void onMaterialDownloaded(AdsDTO ad) {
        AdLogger.getInstance().log(3, "ssp", "material downloaded, ad " + ad.getAdCreativeId());
    }

    private static void open(Context context, Class<?> page, String url) {
        // The SDK page gets a WebPageBean serialized by Gson under EXTRA_WEB_PAGE, built with a
        // fresh random UUID and the url in two of its fields.
        Intent intent = page == null ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                : new Intent(context, page).putExtra(EXTRA_WEB_PAGE, new Gson().toJson(new WebPageBean(UUID.randomUUID().toString(), url, url, 0)));
        // NEW_TASK lets the launch work from a context that is not an Activity, such as the
        // application context; if no Activity takes the intent, the failure is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AdLogger.getInstance().log(5, "ssp", "no activity opens " + url);
        }
    }
}
