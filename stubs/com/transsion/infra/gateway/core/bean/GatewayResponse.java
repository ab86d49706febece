// Stand-in for the Transsion gateway's response bean.
package com.transsion.infra.gateway.core.bean;

public class GatewayResponse {
    public String errorCode;
    public String errorMsg;
}
