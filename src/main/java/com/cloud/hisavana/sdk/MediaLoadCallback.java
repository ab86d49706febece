/*
 * Download callback for an ad's main image or video that reports into a shared SplashLoadState:
 * success goes to calculateDownloadCount and an error to onLoadError, so the state decides when
 * the load is complete or failed.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.bean.AdImage;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import image.ImageRequestCallback;

/**
 * Download result of an ad's main material (type 0 image, 1 video): counted toward its load
 * state, or fails the load.
 */
public final class MediaLoadCallback extends ImageRequestCallback {
    public final int type;
    public final SplashLoadState state;
    public final AdsDTO ad;

    public MediaLoadCallback(int type, SplashLoadState state, AdsDTO ad) {
        super(6);
        this.type = type;
        this.state = state;
        this.ad = ad;
    }

    @Override
    public void onRequestSuccess(int code, AdImage adImage) {
        SplashLoadState.calculateDownloadCount(state);
    }

    @Override
    public void onRequestError(TaErrorCode taErrorCode) {
        state.onLoadError(taErrorCode);
    }
}
