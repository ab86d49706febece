/*
 * Supplies an ad request URL built from the request bean when it is asked for; both type values
 * return the same buildRequestUrl result.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

public final class RequestUrlProvider implements request.UrlSupplier {
    public final AdxImpBean bean;
    public final int type;

    public RequestUrlProvider( AdxImpBean bean,int type) {
        this.type=type;
        this.bean = bean;
    }

    @Override
    public final String getRequestUrl() {
        switch (this.type) {
            case 0:
                return AdUrlBuilder.buildRequestUrl(bean);
            default:
                return AdUrlBuilder.buildRequestUrl(bean);
        }
    }
}
