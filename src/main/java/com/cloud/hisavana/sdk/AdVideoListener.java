/*
 * A base class of video event hooks whose default bodies only log; subclasses override the ones
 * they need, and onPlayProgress does nothing unless it is overridden.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * Events of an ad's video; logged here for its tracking, the ad screens extend it.
 */
public class AdVideoListener {
    /**
     * May be null; the log lines then print null for the creative id.
     */
    public final AdsDTO ad;

    public AdVideoListener(AdsDTO ad) {
        this.ad = ad;
    }

    public void onPlayStart() {
        AdLogger.getInstance().log(3, "AdVideoView", "video start, ad " + (ad == null ? null : ad.getAdCreativeId()));
    }

    public void onPlayProgress(long duration, long currentPosition, int percent) {
    }

    public void onVolumeChanged(float volume) {
        AdLogger.getInstance().log(3, "AdVideoView", "video volume " + volume);
    }

    public void onPlayCompleted() {
        AdLogger.getInstance().log(3, "AdVideoView", "video complete, ad " + (ad == null ? null : ad.getAdCreativeId()));
    }

    public void setCompanionVisible(boolean visible) {
        AdLogger.getInstance().log(3, "AdVideoView", "companion visible " + visible);
    }
}
