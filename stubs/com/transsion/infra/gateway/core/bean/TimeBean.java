// Stand-in for the Transsion gateway's server time bean.
package com.transsion.infra.gateway.core.bean;

public class TimeBean {
    public long time;
}
