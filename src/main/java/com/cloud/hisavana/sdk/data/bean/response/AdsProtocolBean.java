/*
 * Base of AdsDTO for protocol extras; both fields are null when the json omits them, so callers
 * must check ext before reading the store flag or image url.
 */
package com.cloud.hisavana.sdk.data.bean.response;

/**
 * The fields of an ad that the ad server's protocol carries beside the ad itself.
 */
public class AdsProtocolBean {
    // 激励时长，秒
    private Integer rewardDuration;
    private Ext ext;

    public Integer getRewardDuration() { return rewardDuration; }
    public Ext getExt() { return ext; }

    public static class Ext {
        // 大于0时展示应用商店图标
        private int storeFlag;
        private String storeImageurl;

        public int getStoreFlag() { return storeFlag; }
        public String getStoreImageurl() { return storeImageurl; }
    }
}
