// Stand-in for the ad SDK's network library request (url, body, options, listener): the request
// goes to the in-process AdServer on the SDK's network thread and the answer to the listener.
package request;

import com.cloud.hisavana.net.impl.StringCallback;

import http.HttpRequest;

public final class AdRequest {
    public StringCallback listener;
    public UrlSupplier urlSupplier;
    public Object option;
    public String flag;
    public Object body;

    public void execute() {
        HttpRequest request = new HttpRequest();
        request.url = urlSupplier.getRequestUrl();
        request.callback = listener;
        request.send();
    }
}
