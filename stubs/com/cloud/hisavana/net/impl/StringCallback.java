// Stand-in for the ad SDK's network library (com.cloud.hisavana.net): the callback of a request
// whose answer is a string body. Requests go to the in-process AdServer; nothing leaves the machine.
package com.cloud.hisavana.net.impl;

public abstract class StringCallback {
    public final int type;

    public StringCallback(int type) {
        this.type = type;
    }

    public abstract void onSuccess(int code, String response);

    public abstract void onFailure(int code, String response, Throwable ex);

    // The raw response, before its body is read; the in-process requests hand none.
    public void onResponse(okhttp3.Response response) {
    }
}
