/*
 * Tags the outcome of the interactive ad's WebView by passing the ad to w_2.y, with 5 after each
 * finished page and 4 after each received error.
 */
package com.cloud.hisavana.sdk;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * WebView client for interactive ads. Reports page completion and load errors for the ad.
 */
public final class AdWebViewClient extends WebViewClient {
    public final AdsDTO ad;

    public AdWebViewClient(AdsDTO ad) {
        this.ad = ad;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        kotlin.reflect.w_2.y(this.ad, 5);
    }

    @Override
    public final void onReceivedError(
            WebView view,
            WebResourceRequest request,
            WebResourceError error
    ) {
        super.onReceivedError(view, request, error);
        // No main-frame check is made here, so an error for any subresource also passes 4, and one
        // page may report both values.
        kotlin.reflect.w_2.y(this.ad, 4);
    }
}
