// Stand-in for the ad SDK's network library request parameters: the body sent as json.
package com.cloud.hisavana.net;

public final class RequestParams {
    public Object bodyParams;
}
