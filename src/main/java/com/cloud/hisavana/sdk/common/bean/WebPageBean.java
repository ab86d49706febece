/*
 * Page data passed to the web screens, with a load timer and error fields written while the page
 * loads.
 */
package com.cloud.hisavana.sdk.common.bean;

/**
 * A web page that the SDK opens in its own screen (landing page, ad choice page), with its load
 * time and the last load error.
 */
public class WebPageBean {
    private String webId;
    private String url;
    private String targetUrl;
    private int redirectType;
    private long loadStartTime;
    private String errorType;
    private int errorCode;

    /**
     * The four identity fields are fixed here; only the timing and error fields have setters.
     */
    public WebPageBean(String webId, String url, String targetUrl, int redirectType) {
        this.webId = webId;
        this.url = url;
        this.targetUrl = targetUrl;
        this.redirectType = redirectType;
    }

    public String getWebId() { return webId; }
    public String getUrl() { return url; }
    public String getTargetUrl() { return targetUrl; }
    public int getRedirectType() { return redirectType; }
    public void setLoadStartTime(long loadStartTime) { this.loadStartTime = loadStartTime; }
    /**
     * Elapsed milliseconds since setLoadStartTime, or 0 if it was never set. A start 350 ms ago
     * gives 350.
     */
    public long getLoadTime() { return loadStartTime == 0 ? 0 : System.currentTimeMillis() - loadStartTime; }
    public void setErrorType(String errorType) { this.errorType = errorType; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
