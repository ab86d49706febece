package com.cloud.hisavana.sdk;

import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import task.ClickAction;

/**
 * {@link WebViewClient} for the banner adm WebView.
 * Uses {@link BannerGemini} for click handling.
 */
public final class BannerWebViewClient extends WebViewClient {
    public final BannerGemini owner;
    public final ClickAction clickAction;
    /**
     * A one-element array shared with the creator, so the creator can see that a render error
     * occurred.
     */
    public final boolean[] errorFlag;
    public boolean pageLoaded = false;

    public BannerWebViewClient(
            BannerGemini geminiManager,
            ClickAction callback,
            boolean[] errorHolder
    ) {
        this.owner = geminiManager;
        this.clickAction = callback;
        this.errorFlag = errorHolder;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        AdLogger.getInstance().log(3, "BannerGemini", "onPageFinished");
        // Only a fully loaded page, with progress 100, counts as loaded; main frame errors after
        // that are ignored.
        if (webView != null && webView.getProgress() == 100) {
            this.pageLoaded = true;
        }
    }

    @Override
    public final void onReceivedError(
            WebView view,
            WebResourceRequest request,
            WebResourceError error
    ) {
        super.onReceivedError(view, request, error);
        // Only main frame errors before the page has loaded count
        if (request == null || !request.isForMainFrame() || this.pageLoaded) {
            return;
        }
        // The flag is set before the callback, so the error is recorded even when no callback is
        // attached.
        this.errorFlag[0] = true;
        BannerCallback bannerFallbackTask = this.owner.callback;
        if (bannerFallbackTask != null) {
            bannerFallbackTask.onRenderError();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(
            WebView view,
            WebResourceRequest request
    ) {
        // Consume the pending click flag; only a navigation after a tap is a click
        boolean tapped = owner.gestureDetector.clickState.pending;
        if (tapped) {
            AdLogger.getInstance().log(3, "BannerGemini", "banner adm shouldOverrideUrlLoading");
            owner.gestureDetector.clickState.pending = false;
        }

        // Neither a normal adm click nor an updated click URL: swallow the navigation
        if (!owner.ad.isAdmNormalClick() && !owner.ad.isUpdateClickUrl()) {
            AdLogger.getInstance().log(3, "BannerGemini", "adm click is override");
            return true;  // intercepted — do not load the URL
        }

        // After a tap, capture the WebView URL as the click URL and handle the click
        if (request != null) {
            String url = request.getUrl().toString();
            if (tapped && !TextUtils.isEmpty(url)) {
                owner.ad.setClickUrl(url);
                // Once marked as updated, later tapped navigations pass the check above and also
                // become clicks.
                owner.ad.setUpdateClickUrl(true);
                BannerGemini.performClick(owner, this.clickAction);
            }
            // A non-null request is always consumed, even with an empty URL or without a tap; the
            // WebView loads the URL itself only when the request is null.
            return true;
        }
        return false;
    }
}
