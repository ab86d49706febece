// Stand-in for the Transsion gateway's request to sign.
package com.transsion.infra.gateway.core.bean;

public class RequestBean {
    public String method;
    public String url;
    public GatewaySignKey key;
    public String accept;
    public String contentType;
    public String body;
}
