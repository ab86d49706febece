/*
 * Handles the outcome of a POST request. Success posts a DefaultAdResponseTask carrying the URL,
 * parameters, status code, response body and tag to HttpTransport's handler. Failure logs the full
 * URL, JSON body, code, message and response when AdLogger is debuggable, then posts a
 * ConfigRequest with the tag, the code and 2, followed by a SyncTask.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.net.RequestParams;
import com.cloud.hisavana.net.impl.StringCallback;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import result.HttpTransport;
import config.ConfigRequest;
import sync.SyncTask;

public final class PostStringCallback extends StringCallback {
    public final String url;
    public final RequestParams params;
    public final String requestTag;

    public PostStringCallback(String url, RequestParams params, String requestTag) {
        super(0);
        this.url = url;
        this.params = params;
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(okhttp3.Response response) {

    }

    @Override
    public void onFailure(int code, String response, Throwable ex) {
        if (AdLogger.debuggable) {
            final String full_url = "----- full url = " + url + " \n----- postBodyString = " + GsonUtil.toJson(params.bodyParams) + "}";
            // A missing exception or exception message is logged as an empty string.
            String message = ex == null ? null : ex.getMessage();
            if (message == null) {
                message = "";
            }
            AdLogger.getInstance().log(5, "DefaultAdManager", full_url + " \n ----- status code =  " + code
                    + "\n ----- error message =  + " + message + " ----- response = " + response);
        }
        ConfigRequest request = new ConfigRequest(requestTag, code, 2);
        HttpTransport instance = HttpTransport.instance;
        // Both tasks go to the same handler, the ConfigRequest before the SyncTask.
        instance.postToHandler(request);
        instance.postToHandler(new SyncTask(1));
    }

    @Override
    public void onSuccess(int code, String response) {
        HttpTransport.instance.postToHandler(new DefaultAdResponseTask(url, params, code, response, requestTag));
    }
}
