/*
 * Record of one failed tracking report: the url, an id, the creation time and a retry counter,
 * linked by next into a list for one retry pass.
 */
package com.cloud.hisavana.sdk.common.bean;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A tracking url whose report failed, kept in retry_tracking_table until a retry succeeds. Beans
 * loaded for one retry pass are chained through next.
 */
public class DiskTrackingBean {
    private final String url;
    private String uuid;
    /**
     * Defaults to the construction time until setCreateTime overwrites it.
     */
    private long createTime = System.currentTimeMillis();
    /**
     * The getter hands out this same counter, so callers increment it in place.
     */
    private final AtomicInteger retryTimes = new AtomicInteger(0);
    /**
     * transient keeps the chain out of Java serialization, and Gson also skips transient fields by
     * default.
     */
    private transient DiskTrackingBean next;

    public DiskTrackingBean(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }
    public String getUuid() { return uuid; }
    public void setUUID(String uuid) { this.uuid = uuid; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public AtomicInteger getRetryTimes() { return retryTimes; }
    public DiskTrackingBean getNext() { return next; }
    public void setNext(DiskTrackingBean next) { this.next = next; }
}
