/*
 * A WebViewClient subclass with no overrides here, only a listener type that its users implement.
 */
package com.cloud.hisavana.sdk.internal.agentpage;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The agent page's WebView client; its listener takes the page's navigations, finish and errors.
 */
public class AgentPageWebViewClient extends WebViewClient {
    public interface OverrideListener {
        /**
         * The two overloads mirror WebViewClient's url-string and WebResourceRequest forms of
         * shouldOverrideUrlLoading, where returning true means the host handles the url.
         */
        boolean OnOverrideUrlLoading(WebView webView, String url);

        boolean OnOverrideUrlLoading(WebView webView, WebResourceRequest request);

        void onPageFinished(WebView webView, String url);

        void onError(WebView webView, WebResourceRequest request, WebResourceError error);
    }
}
