// Stand-in for the ad SDK's fill request over its network library: the request goes to the
// in-process AdServer on the SDK's network thread and the answer to the listener.
package request;

import com.cloud.hisavana.net.impl.StringCallback;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

import http.HttpRequest;

public final class FillRequest {
    public StringCallback listener;
    public UrlSupplier paramsProvider;
    public String url;
    public AdxImpBean impBean;

    public void start() {
        HttpRequest request = new HttpRequest();
        request.url = paramsProvider.getRequestUrl();
        request.callback = listener;
        request.send();
    }
}
