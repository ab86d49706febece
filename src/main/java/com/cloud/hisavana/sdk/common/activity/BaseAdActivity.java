/*
 * Base for the SDK's web-page screens. A subclass calls showPage from onCreate with its own
 * WebViewClient, and that client shares webPageBean and the flags here.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.hisavana.sdk.AdActions;
import com.cloud.hisavana.sdk.common.bean.WebPageBean;
import com.google.gson.Gson;

/**
 * A web page that the SDK opens in its own screen; its client records the page's load time and
 * errors in webPageBean.
 */
public abstract class BaseAdActivity extends Activity {
    public WebPageBean webPageBean;
    // 页面加载只上报一次
    public boolean pageLoadReported;
    public boolean loadErrorOccurred;
    public WebView webView;

    protected void showPage(WebViewClient client) {
        // Gson returns null for a missing extra, so the page data may be null. The WebView is
        // still set as content, and the check below then finishes without loading anything.
        webPageBean = new Gson().fromJson(getIntent().getStringExtra(AdActions.EXTRA_WEB_PAGE), WebPageBean.class);
        webView = new WebView(this);
        webView.setWebViewClient(client);
        setContentView(webView);
        if (webPageBean == null) {
            finish();
            return;
        }
        webView.loadUrl(webPageBean.getUrl());
    }
}
