/*
 * Carries one ad as the server sends it, along with fields the SDK sets later: the offline flag,
 * show count, trigger id, impression url and trigger-to-show time. Its material covers an image, a
 * VAST video with a companion image, click urls, html and a size. Reward and store fields come
 * from AdsProtocolBean. clone gives a shallow copy, so the nested video, PSLink and request
 * objects stay shared with the original.
 */
package com.cloud.hisavana.sdk.data.bean.response;

import com.cloud.hisavana.sdk.common.bean.VastMedia;
import com.cloud.hisavana.sdk.common.constant.Constants.AdDisplayRule;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

/**
 * One ad as the ad server returns it.
 */
public class AdsDTO extends AdsProtocolBean implements Cloneable {
    private String adCreativeId;
    private String codeSeatId;
    // 0 在线广告，4 默认广告
    private int source;
    /**
     * Field initializers act as defaults when the json lacks a key, because the class has a
     * no-argument constructor that Gson calls; an explicit json null still leaves the boxed fields
     * null.
     */
    private Double firstPrice = 0.0;
    private Integer dspType = 1;
    // 填充时间
    private long fill_ts;
    // 缓存时长，分钟
    private Integer cacheTime = 30;
    private boolean offlineAd;
    private int showNum;
    private String triggerId;
    // 展示Id
    private String uuid;
    // 曝光上报地址
    private String impressionUrl;
    private String rid;
    private String advertiserId;
    private boolean downloadAd;
    private boolean adxAscribeRetryEnable;
    /**
     * transient, so both default Java serialization and Gson skip it; an ad rebuilt from json has
     * null here until setImpBeanRequest runs.
     */
    private transient AdxImpBean impBeanRequest;

    public String getAdCreativeId() { return adCreativeId; }
    public String getCodeSeatId() { return codeSeatId; }
    public int getSource() { return source; }
    public Double getFirstPrice() { return firstPrice; }
    public Integer getDspType() { return dspType; }
    public long getFill_ts() { return fill_ts; }
    public Integer getCacheTime() { return cacheTime; }
    public boolean isOfflineAd() { return offlineAd; }
    public void setOfflineAd(boolean offlineAd) { this.offlineAd = offlineAd; }
    public String getUuid() { return uuid; }
    public String getImpressionUrl() { return impressionUrl; }
    public void setImpressionUrl(String impressionUrl) { this.impressionUrl = impressionUrl; }
    public String getRid() { return rid; }
    public String getAdvertiserId() { return advertiserId; }
    public boolean isDownloadAd() { return downloadAd; }
    public boolean getAdxAscribeRetryEnable() { return adxAscribeRetryEnable; }
    public int getShowNum() { return showNum; }
    public void setShowNum(int showNum) { this.showNum = showNum; }
    public String getTriggerId() { return triggerId; }
    public void setTriggerId(String triggerId) { this.triggerId = triggerId; }
    public AdxImpBean getImpBeanRequest() { return impBeanRequest; }
    public void setImpBeanRequest(AdxImpBean impBeanRequest) { this.impBeanRequest = impBeanRequest; }

    // 素材：图片地址、视频（VAST）、落地页、HTML（adm）
    private String adImgUrl;
    private VideoInfo videoInfo;
    private String clickUrl;
    private String adChoiceClickUrl;
    private String adm;
    private boolean admNormalClick;
    private boolean updateClickUrl;
    private boolean interactiveAd;
    private boolean acReady;
    private PslinkInfo pslinkInfo;
    /**
     * 0 when absent; AdSizeUtil reads these values.
     */
    private int width;
    private int height;
    /**
     * UNIVERSAL unless the json names a rule.
     */
    private AdDisplayRule displayRule = AdDisplayRule.UNIVERSAL;
    // 触发到展示的耗时
    private long triggerShowSpend;

    public String getAdImgUrl() { return adImgUrl; }
    public VideoInfo getVideoInfo() { return videoInfo; }
    /**
     * Any ad with video info counts as VAST, whether or not its main ad is set.
     */
    public boolean isVastTypeAd() { return videoInfo != null; }
    public String getClickUrl() { return clickUrl; }
    public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
    public String getAdChoiceClickUrl() { return adChoiceClickUrl; }
    public void setAdChoiceClickUrl(String adChoiceClickUrl) { this.adChoiceClickUrl = adChoiceClickUrl; }

    // 浅拷贝：改副本的点击地址不影响原广告
    @Override
    public AdsDTO clone() {
        try {
            return (AdsDTO) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen in practice: the class implements Cloneable, so super.clone does not
            // throw.
            throw new AssertionError(e);
        }
    }

    public String getAdm() { return adm; }
    public boolean isAdmNormalClick() { return admNormalClick; }
    public boolean isUpdateClickUrl() { return updateClickUrl; }
    public void setUpdateClickUrl(boolean updateClickUrl) { this.updateClickUrl = updateClickUrl; }
    public boolean isInteractiveAd() { return interactiveAd; }
    public void setACReady(boolean acReady) { this.acReady = acReady; }
    public PslinkInfo getPslinkInfo() { return pslinkInfo; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public AdDisplayRule getDisplayRule() { return displayRule; }
    public void setTriggerShowSpend(long triggerShowSpend) { this.triggerShowSpend = triggerShowSpend; }

    /**
     * MaterialUtil.loadVideo downloads the media resource of mainAd.
     */
    public static class VideoInfo {
        private VastMedia mainAd;
        // 视频的伴随图
        private VideoMask videoMask;

        public VastMedia getMainAd() { return mainAd; }
        public VideoMask getVideoMask() { return videoMask; }
    }

    // PSLink 应用信息：图标下载后保存为文件 uri
    public static class PslinkInfo {
        private String iconUri;

        public void setIconUri(String iconUri) { this.iconUri = iconUri; }
    }

    public static class VideoMask {
        private String resource;

        public String getResource() { return resource; }
    }
}
