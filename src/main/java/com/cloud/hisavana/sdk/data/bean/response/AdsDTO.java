package com.cloud.hisavana.sdk.data.bean.response;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

/**
 * One ad as the ad server returns it.
 */
public class AdsDTO {
    private String adCreativeId;
    private String codeSeatId;
    // 0 在线广告，4 默认广告
    private int source;
    private Double firstPrice = 0.0;
    private Integer dspType = 1;
    // 填充时间
    private long fill_ts;
    // 缓存时长，分钟
    private Integer cacheTime = 30;
    private boolean offlineAd;
    private int showNum;
    private String triggerId;
    private transient AdxImpBean impBeanRequest;

    public String getAdCreativeId() { return adCreativeId; }
    public String getCodeSeatId() { return codeSeatId; }
    public int getSource() { return source; }
    public Double getFirstPrice() { return firstPrice; }
    public Integer getDspType() { return dspType; }
    public long getFill_ts() { return fill_ts; }
    public Integer getCacheTime() { return cacheTime; }
    public boolean isOfflineAd() { return offlineAd; }
    public int getShowNum() { return showNum; }
    public void setShowNum(int showNum) { this.showNum = showNum; }
    public String getTriggerId() { return triggerId; }
    public void setTriggerId(String triggerId) { this.triggerId = triggerId; }
    public AdxImpBean getImpBeanRequest() { return impBeanRequest; }
    public void setImpBeanRequest(AdxImpBean impBeanRequest) { this.impBeanRequest = impBeanRequest; }
}
