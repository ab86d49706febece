package com.cloud.hisavana.sdk.data.bean.response;

/**
 * The cloud config of one code seat.
 */
public class ConfigCodeSeatDTO {
    private String codeSeatId;
    private int codeSeatType;
    private String applicationId;
    private String adSeatType;
    private boolean offlineAdEnable;
    private boolean lastOfflineAdEnable;
    // 填充超时，毫秒
    private int fillTimeoutDuration;
    private int offlineAdCacheCount;
    private int localOfflineAdCacheCount;
    private int offlineAdRequestCount;
    private int offlineAdRequestTimeInterval;
    private int offlineAdRequestTimeIntervalNoAd;
    // -1 不限制
    private Integer adShowCountLimit = -1;
    private int currentShowTimes;
    private int carouselTime;
    private int carouselCount;
    private int showInterval;
    private boolean crosslevelComparison;
    private boolean defaultConfig;

    public String getCodeSeatId() { return codeSeatId; }
    public void setCodeSeatId(String codeSeatId) { this.codeSeatId = codeSeatId; }
    public int getCodeSeatType() { return codeSeatType; }
    public void setCodeSeatType(int codeSeatType) { this.codeSeatType = codeSeatType; }
    public void setApplicationId(String applicationId) { this.applicationId = applicationId; }
    public void setAdSeatType(String adSeatType) { this.adSeatType = adSeatType; }
    public boolean isOfflineAdEnable() { return offlineAdEnable; }
    public void setOfflineAdEnable(boolean offlineAdEnable) { this.offlineAdEnable = offlineAdEnable; }
    public void setLastOfflineAdEnable(boolean lastOfflineAdEnable) { this.lastOfflineAdEnable = lastOfflineAdEnable; }
    public int getFillTimeoutDuration() { return fillTimeoutDuration; }
    public void setFillTimeoutDuration(int fillTimeoutDuration) { this.fillTimeoutDuration = fillTimeoutDuration; }
    public void setOfflineAdCacheCount(int offlineAdCacheCount) { this.offlineAdCacheCount = offlineAdCacheCount; }
    public int getLocalOfflineAdCacheCount() { return localOfflineAdCacheCount; }
    public void setOfflineAdRequestCount(int offlineAdRequestCount) { this.offlineAdRequestCount = offlineAdRequestCount; }
    public void setOfflineAdRequestTimeInterval(int interval) { this.offlineAdRequestTimeInterval = interval; }
    public void setOfflineAdRequestTimeIntervalNoAd(int interval) { this.offlineAdRequestTimeIntervalNoAd = interval; }
    public Integer getAdShowCountLimit() { return adShowCountLimit; }
    public void setAdShowCountLimit(Integer adShowCountLimit) { this.adShowCountLimit = adShowCountLimit; }
    public int getCurrentShowTimes() { return currentShowTimes; }
    public int getCarouselTime() { return carouselTime; }
    public void setCarouselTime(int carouselTime) { this.carouselTime = carouselTime; }
    public int getCarouselCount() { return carouselCount; }
    public void setCarouselCount(int carouselCount) { this.carouselCount = carouselCount; }
    public void setShowInterval(int showInterval) { this.showInterval = showInterval; }
    public boolean getCrosslevelComparison() { return crosslevelComparison; }
    public boolean getDefaultConfig() { return defaultConfig; }
    public void setDefaultConfig(boolean defaultConfig) { this.defaultConfig = defaultConfig; }
}
