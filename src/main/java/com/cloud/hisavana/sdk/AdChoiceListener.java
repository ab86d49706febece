/*
 * Sends the links opened on the ad choice page into the ad click flow, and reports a failed first
 * load of that page as a render error of the owning banner. pageLoaded ties the two together: once
 * the page finishes at full progress, later errors are ignored.
 */
package com.cloud.hisavana.sdk;

import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.internal.agentpage.AgentPageWebViewClient;

/**
 * URL interception for the ad choice page: each URL is handed to the ad click handling
 * with a copy of the ad that carries it as the ad choice click URL.
 */
public final class AdChoiceListener implements AgentPageWebViewClient.OverrideListener {
    public final BannerGemini owner;
    public boolean pageLoaded;

    /**
     * Always consumes the navigation by returning true, so the WebView never loads the URL itself,
     * even a null or empty one.
     */
    @Override
    public final boolean OnOverrideUrlLoading(WebView webView, String url) {
        AdsDTO ad = this.owner.ad.clone();
        ad.setAdChoiceClickUrl(url);
        AdActions.handleAdClick(webView.getContext(), ad, true, false, null);
        return true;
    }

    @Override
    public final boolean OnOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Only a request with a non-empty URL is consumed; otherwise returning false lets the
        // WebView load it normally.
        if (webResourceRequest != null && webResourceRequest.getUrl() != null && !TextUtils.isEmpty(
                webResourceRequest.getUrl().toString())) {
            AdsDTO ad = this.owner.ad.clone();
            ad.setAdChoiceClickUrl(webResourceRequest.getUrl().toString());
            AdActions.handleAdClick(webView.getContext(), ad, true, false, null);
            return true;
        }
        return false;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (webView == null) {
            return;
        }
        // onPageFinished can arrive before the page is complete, so only a progress of 100 marks
        // it loaded.
        if (webView.getProgress() == 100) {
            pageLoaded = true;
        }
    }

    @Override
    public final void onError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Subresource errors, and any error after the page has loaded, are ignored.
        if (request == null || !request.isForMainFrame() || pageLoaded) {
            return;
        }
        BannerCallback task = owner.callback;
        if (task != null) {
            task.onRenderError();
        }
    }

    public AdChoiceListener(BannerGemini brickAdInfo) {
        this.owner = brickAdInfo;
        pageLoaded = false;
    }
}
