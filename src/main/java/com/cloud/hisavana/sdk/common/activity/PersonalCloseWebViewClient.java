/*
 * Tracks how the page in PersonalCloseAdActivity loads and writes the results into the activity's
 * WebPageBean. It also sets flags on the activity. Each callback does nothing while webPageBean is
 * null. A page start stamps the load time, and a start for the bean's own URL reports one load
 * event per activity, guarded by pageLoadReported. Error callbacks set loadErrorOccurred and store
 * an error type and code on the bean. They do this only for requests whose URL begins with the
 * bean's URL, so failures on other resources are ignored.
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
 * Records load start and load errors of the page shown by {@link PersonalCloseAdActivity}.
 */
public final class PersonalCloseWebViewClient extends WebViewClient {
    public final PersonalCloseAdActivity activity;

    public PersonalCloseWebViewClient(PersonalCloseAdActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        WebPageBean webPageBean = this.activity.webPageBean;
        if (webPageBean != null) {
            // The start time is updated on every page start, including redirects and pages outside
            // the bean's URL, so it reflects the most recent start.
            webPageBean.setLoadStartTime(System.currentTimeMillis());
            // The match is a prefix test. The bean's URL with a query string appended still counts
            // as the same page, while a redirect to another host does not.
            if (TextUtils.isEmpty(url) || !url.startsWith(this.activity.webPageBean.getUrl())) {
                return;
            }
            BaseAdActivity baseAdActivity = this.activity;
            // Report the page start only once
            if (baseAdActivity.pageLoadReported) {
                return;
            }
            // The flag is set before the report, so a second page start for the same URL, such as
            // a reload, reports nothing.
            baseAdActivity.pageLoadReported = true;
            // The value 0 is passed as-is together with the bean's web id, URLs, redirect type and
            // load time.
            w_2.B(baseAdActivity.webPageBean.getWebId(), this.activity.webPageBean.getUrl(), this.activity.webPageBean.getTargetUrl(), 0, this.activity.webPageBean.getRedirectType(), this.activity.webPageBean.getLoadTime());
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (this.activity.webPageBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(request.getUrl().toString())) {
            String url = this.activity.webPageBean.getUrl();
            if (request.getUrl().toString().startsWith(url)) {
                // Only the last matching error stays on the bean, because each later error
                // overwrites the type and code.
                this.activity.loadErrorOccurred = true;
                this.activity.webPageBean.setErrorType("error");
                // For this type the code is a WebViewClient ERROR_* constant, not an HTTP status.
                this.activity.webPageBean.setErrorCode(error.getErrorCode());
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (this.activity.webPageBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(request.getUrl().toString())) {
            String url = this.activity.webPageBean.getUrl();
            if (request.getUrl().toString().startsWith(url)) {
                this.activity.loadErrorOccurred = true;
                this.activity.webPageBean.setErrorType("error");
                // An HTTP failure shares the error type "error" with network failures and is told
                // apart only by its code, the server's status code, for example 404.
                this.activity.webPageBean.setErrorCode(errorResponse.getStatusCode());
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient handling cancels the load, so the page is not shown after a
        // certificate error. The bean still records the failure below.
        super.onReceivedSslError(view, handler, error);
        if (this.activity.webPageBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(error.getUrl())) {
            String url = this.activity.webPageBean.getUrl();
            if (error.getUrl().startsWith(url)) {
                this.activity.loadErrorOccurred = true;
                this.activity.webPageBean.setErrorType("ssl");
                // The SSL type stores the primary SslError code, which is the most severe of the
                // certificate problems found.
                this.activity.webPageBean.setErrorCode(error.getPrimaryError());
            }
        }
    }
}
