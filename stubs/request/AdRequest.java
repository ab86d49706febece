// Stand-in for the ad SDK's network library request (url, body, options, listener): the request
// goes to the in-process AdServer on the SDK's network thread and the answer to the listener.
package request;

import com.cloud.hisavana.net.AdServer;
import com.cloud.hisavana.net.impl.StringCallback;

import result.HttpTransport;

public final class AdRequest {
    public StringCallback listener;
    public UrlSupplier urlSupplier;
    public Object option;
    public String flag;
    public Object body;

    public void execute() {
        HttpTransport.instance.execute(new Runnable() {
            @Override
            public void run() {
                String response = AdServer.instance.handle(urlSupplier.getRequestUrl());
                StringCallback callback = listener;
                if (callback != null) {
                    callback.onSuccess(200, response);
                }
            }
        });
    }
}
