/*
 * Tracks the load of one ad web page for an EWOfficialActivity through the activity's webPageBean,
 * pageLoadReported and loadErrorOccurred fields. On each page start it stamps the load start time.
 * While pageLoadReported is still false, a matching start passes the bean's ids, URLs, redirect
 * type and load time to w_2.B. The three error callbacks set loadErrorOccurred and store an error
 * type and code. A URL matches when it starts with the bean's URL, and each callback returns early
 * when the activity has no WebPageBean.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.hisavana.sdk.common.bean.WebPageBean;

import kotlin.reflect.w_2;

/**
 * web页加载自定义
 */
public final class OfficialWebViewClient extends WebViewClient {
    /**
     * Activity whose webPageBean, pageLoadReported and loadErrorOccurred fields every callback below reads
     * and updates.
     */
    public final EWOfficialActivity activity;

    /**
     * The activity must be non-null, since every callback dereferences it without checking.
     */
    public OfficialWebViewClient(EWOfficialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        BaseAdActivity wrapper = activity;
        WebPageBean bean = wrapper.webPageBean;
        if (bean == null) {
            return;
        }
        // The start time is stamped on every page start, including starts for URLs outside the
        // bean's prefix, so it always holds the latest navigation.
        bean.setLoadStartTime(System.currentTimeMillis());
        // An empty or null URL is rejected before startsWith is reached, so only a non-empty URL
        // under the bean's prefix can trigger the report.
        if (!TextUtils.isEmpty(url) && url.startsWith(wrapper.webPageBean.getUrl())) {
            // report the page load only once
            if (!wrapper.pageLoadReported) {
                wrapper.pageLoadReported = true;
                // The fourth argument is always 0, and the load time is whatever the bean holds at
                // this moment.
                w_2.B(
                        wrapper.webPageBean.getWebId(),
                        wrapper.webPageBean.getUrl(),
                        wrapper.webPageBean.getTargetUrl(),
                        0,
                        wrapper.webPageBean.getRedirectType(),
                        wrapper.webPageBean.getLoadTime());
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        BaseAdActivity wrapper = activity;
        if (wrapper.webPageBean == null) {
            return;
        }
        if (TextUtils.isEmpty(request.getUrl().toString())) {
            return;
        }
        // Only failures of the bean's own URL or URLs under it are recorded, and errors for any
        // other request leave the activity's state untouched.
        if (request.getUrl().toString().startsWith(wrapper.webPageBean.getUrl())) {
            wrapper.loadErrorOccurred = true;
            wrapper.webPageBean.setErrorType("error");
            // The WebView error code is stored as given, and a later matching error of any kind
            // overwrites the earlier type and code.
            wrapper.webPageBean.setErrorCode(error.getErrorCode());
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        BaseAdActivity wrapper = activity;
        if (wrapper.webPageBean == null) {
            return;
        }
        if (TextUtils.isEmpty(request.getUrl().toString())) {
            return;
        }
        if (request.getUrl().toString().startsWith(wrapper.webPageBean.getUrl())) {
            wrapper.loadErrorOccurred = true;
            wrapper.webPageBean.setErrorType("error");
            // The HTTP status, such as 404, is stored under the same "error" type as network
            // failures. Only the code's value tells them apart, because WebViewClient's network
            // error codes are negative.
            wrapper.webPageBean.setErrorCode(errorResponse.getStatusCode());
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        BaseAdActivity wrapper = activity;
        if (wrapper.webPageBean == null) {
            return;
        }
        // SslError carries its own URL, so the match uses error.getUrl() instead of a request URL.
        if (TextUtils.isEmpty(error.getUrl())) {
            return;
        }
        if (error.getUrl().startsWith(wrapper.webPageBean.getUrl())) {
            wrapper.loadErrorOccurred = true;
            wrapper.webPageBean.setErrorType("ssl");
            // The primary SslError constant is stored as the code, under the type "ssl".
            wrapper.webPageBean.setErrorCode(error.getPrimaryError());
        }
    }

}
