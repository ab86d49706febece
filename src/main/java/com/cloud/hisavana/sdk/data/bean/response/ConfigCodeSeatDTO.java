/*
 * Holds one code seat's settings as a deserializer fills them, next to fields whose setters record
 * counters and times. These include the current show count, the date that count runs from, and the
 * last request and show times. Everything is plain get and set with no checks, so any range or
 * ordering rule lies with the callers.
 */
package com.cloud.hisavana.sdk.data.bean.response;

/**
 * The cloud config of one code seat.
 */
public class ConfigCodeSeatDTO {
    private String codeSeatId;
    private int codeSeatType;
    private String applicationId;
    private String adSeatType;
    /**
     * Each of the two offline flags has its own setter, so setting one never changes the other.
     */
    private boolean offlineAdEnable;
    private boolean lastOfflineAdEnable;
    // 填充超时，毫秒
    private int fillTimeoutDuration;
    /**
     * These counts and intervals are ints with no unit fixed here, and they stay 0 when the json
     * omits them.
     */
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
    /**
     * false unless the json or setDefaultConfig sets it.
     */
    private boolean defaultConfig;
    // 云控下发的原始json，只在内存里
    private transient String json;
    // 展示次数的计数日期，毫秒字符串；新收到的代码位从收到时开始计
    private String date = String.valueOf(System.currentTimeMillis());
    /**
     * 0 until a time is set, which is also the value in a seat parsed without these keys.
     */
    private long lastRequestAdTime;
    private boolean adRequestFail;
    private long lastShowAdTime;
    private int adRequestVer;

    public String getCodeSeatId() { return codeSeatId; }
    public void setCodeSeatId(String codeSeatId) { this.codeSeatId = codeSeatId; }
    public int getCodeSeatType() { return codeSeatType; }
    public void setCodeSeatType(int codeSeatType) { this.codeSeatType = codeSeatType; }
    public void setApplicationId(String applicationId) { this.applicationId = applicationId; }
    public void setAdSeatType(String adSeatType) { this.adSeatType = adSeatType; }
    public boolean isOfflineAdEnable() { return offlineAdEnable; }
    public void setOfflineAdEnable(boolean offlineAdEnable) { this.offlineAdEnable = offlineAdEnable; }
    public boolean getLastOfflineAdEnable() { return lastOfflineAdEnable; }
    public void setLastOfflineAdEnable(boolean lastOfflineAdEnable) { this.lastOfflineAdEnable = lastOfflineAdEnable; }
    public int getFillTimeoutDuration() { return fillTimeoutDuration; }
    public void setFillTimeoutDuration(int fillTimeoutDuration) { this.fillTimeoutDuration = fillTimeoutDuration; }
    public int getOfflineAdCacheCount() { return offlineAdCacheCount; }
    public void setOfflineAdCacheCount(int offlineAdCacheCount) { this.offlineAdCacheCount = offlineAdCacheCount; }
    public int getLocalOfflineAdCacheCount() { return localOfflineAdCacheCount; }
    public void setOfflineAdRequestCount(int offlineAdRequestCount) { this.offlineAdRequestCount = offlineAdRequestCount; }
    /**
     * These getters box an int field, so they never return null despite the Integer type.
     */
    public Integer getOfflineAdRequestTimeInterval() { return offlineAdRequestTimeInterval; }
    public Integer getOfflineAdRequestTimeIntervalNoAd() { return offlineAdRequestTimeIntervalNoAd; }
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
    public String getJson() { return json; }
    public void setJson(String json) { this.json = json; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public void setCurrentShowTimes(int currentShowTimes) { this.currentShowTimes = currentShowTimes; }
    public long getLastRequestAdTime() { return lastRequestAdTime; }
    public void setLastRequestAdTime(long lastRequestAdTime) { this.lastRequestAdTime = lastRequestAdTime; }
    public boolean isAdRequestFail() { return adRequestFail; }
    public void setAdRequestFail(boolean adRequestFail) { this.adRequestFail = adRequestFail; }
    public long getLastShowAdTime() { return lastShowAdTime; }
    public void setLastShowAdTime(long lastShowAdTime) { this.lastShowAdTime = lastShowAdTime; }
    public int getAdRequestVer() { return adRequestVer; }
    public void setAdRequestVer(int adRequestVer) { this.adRequestVer = adRequestVer; }
    public void setLocalOfflineAdCacheCount(int count) { this.localOfflineAdCacheCount = count; }
    public void setDefaultConfig(boolean defaultConfig) { this.defaultConfig = defaultConfig; }
}
