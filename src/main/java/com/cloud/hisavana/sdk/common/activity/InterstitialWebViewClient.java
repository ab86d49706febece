/*
 * Reports page-load results of the interstitial's WebView through w_2.y, passing value 5 when a
 * page finishes and value 4 when an error is received.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.reflect.w_2;

public final class InterstitialWebViewClient extends WebViewClient {
    public final TAdInterstitialActivity activity;

    public InterstitialWebViewClient(TAdInterstitialActivity tAdInterstitialActivity) {
        this.activity = tAdInterstitialActivity;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A null ad is skipped here, but the error handler below passes adsDTO without this check.
        if (this.activity.adsDTO != null) {
            w_2.y(this.activity.adsDTO, 5);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // On current Android this callback fires for any failed resource, subresources included,
        // so one page can report value 4 several times.
        w_2.y(this.activity.adsDTO, 4);
    }
}
