package com.cloud.hisavana.sdk.common.activity;

import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.hisavana.sdk.AdLogger;

import click.ClickState;

public final class InterstitialRequestWebViewClient extends WebViewClient {
    public final TAdInterstitialActivity activity;
    /**
     * The array is shared with the caller. Element 0 becomes true when a main-frame error arrives
     * before the page has fully loaded.
     */
    public final boolean[] errorFlags;
    // Set once the page has fully loaded; later main-frame errors are then ignored
    public boolean isRequestFailed = false;

    public InterstitialRequestWebViewClient(TAdInterstitialActivity tAdInterstitialActivity, boolean[] zArr) {
        this.activity = tAdInterstitialActivity;
        this.errorFlags = zArr;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        // A finish below 100 percent progress leaves the flag unset, so later errors still count.
        if (view != null && view.getProgress() == 100) {
            AdLogger.getInstance().log(3, "InterActivity", "onPageFinished isRequestFailed");
            this.isRequestFailed = true;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        AdLogger.getInstance().log(3, "InterActivity", "onReceivedError");
        // Subresource errors are ignored, and only the main frame can fail the page.
        if (request != null && request.isForMainFrame() && !this.isRequestFailed) {
            this.errorFlags[0] = true;
            this.activity.onPageLoadFailed();
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String uri = request.getUrl().toString();
        AdLogger.getInstance().log(3, "InterActivity", "shouldOverrideUrlLoading url " + uri);
        // Any navigation clears a pending click; only a navigation after a tap is a click.
        ClickState clickState = this.activity.clickTracker.clickState;
        boolean tapped = clickState.pending;
        if (tapped) {
            clickState.pending = false;
        }
        // Without a normal click or an already updated click URL, the new URL is dropped.
        if (!this.activity.adsDTO.isAdmNormalClick() && !this.activity.adsDTO.isUpdateClickUrl()) {
            AdLogger.getInstance().log(3, "InterActivity", "shouldOverrideUrlLoading override the adm url");
            return true;
        }
        // An empty URL, or a navigation without a tap, leaves the click URL unchanged. Once the
        // update flag is set, every later tapped navigation passes the check above and overwrites
        // the click URL.
        if (tapped && !TextUtils.isEmpty(uri)) {
            this.activity.adsDTO.setClickUrl(uri);
            this.activity.adsDTO.setUpdateClickUrl(true);
            TAdInterstitialActivity.onClickUrlUpdated(this.activity);
        }
        // It always returns true, so the WebView never navigates by itself.
        return true;
    }
}
