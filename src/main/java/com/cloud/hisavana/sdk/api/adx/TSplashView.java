/*
 * Wraps a SplashAdController in a layout view: the constructor builds an inner container that
 * fills this view and hands it to the controller to render into. Every setter writes directly into
 * the controller's public fields, and the getters read its currentAd and loadState. Loading and
 * showing are passed straight through to the controller, whose results come back through the
 * AdListener set here. The skip listener, request, game name, game scene and extra-info members
 * store nothing and return null.
 */
package com.cloud.hisavana.sdk.api.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cloud.hisavana.sdk.BaseAd;
import com.cloud.hisavana.sdk.SplashAdController;
import com.cloud.hisavana.sdk.common.util.AdUtils;

import listener.AdListener;

import java.util.Map;

public class TSplashView extends RelativeLayout {
    public final SplashAdController adManager;

    public TSplashView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
        RelativeLayout localRelativeLayout = new RelativeLayout(this.getContext());
        // Both sizes are -1, which is MATCH_PARENT, so the inner container covers this whole view.
        addView(localRelativeLayout, -1, -1);
        // The controller gets the inner container rather than this view, so the ad content sits in
        // that child layout.
        adManager = new SplashAdController(paramContext, localRelativeLayout);
    }

    // 加载开屏广告，结果通过 listener 回调
    public void loadAd() {
        adManager.postLoadTask();
    }

    // 加载成功后展示，到时或点击关闭后关闭
    public void show() {
        adManager.show();
    }

    public void setDefaultFillTimeoutDuration(int paramInt) {
        adManager.fillTimeoutDuration = paramInt;
    }

    public void setListener(AdListener adListener) {
        adManager.adListener = adListener;
    }

    public void setSkipListener(SkipListener skipListener) {
        // The splash controller does not use a skip listener.
    }

    public void setCurrActivityFullscreen(boolean isPending) {
        adManager.currActivityFullscreen = isPending;
    }

    public int getAdSource() {
        // Without a controller or a current ad this returns 1; otherwise the ad's DSP type is
        // unboxed with intValue.
        return adManager != null && adManager.currentAd != null ? adManager.currentAd.getDspType().intValue() : 1;
    }

    public double getBidPrice() {
        // Returns 0.0 until the controller holds a current ad.
        return adManager.currentAd != null ? adManager.currentAd.getFirstPrice().doubleValue() : 0.0;
    }

    public int getAdStatus() {
        // Returns 0 only when loadState is 4 and AdUtils.isAdInvalid rejects nothing about the
        // current ad; any other state, including before a load, gives -1.
        return adManager != null && adManager.loadState == 4 && !AdUtils.isAdInvalid(adManager.currentAd) ? 0 : -1;
    }

    public void setPlacementId(String seatId) {
        // The seat id goes both to the controller and to its adxRequest, so the two hold the same
        // placement.
        BaseAd baseAd = adManager;
        baseAd.codeSeatId = seatId;
        baseAd.adxRequest.codeSeatId = seatId;
    }

    public void setContainVulgarContent(boolean vulgar) {
        adManager.containVulgarContent = vulgar;
    }

    public int getFillAdType() {
        return adManager.getOfflineStatus();
    }

    public AdRequest getRequest() {
        return null;
    }

    public void setRequest(AdRequest request) {
        // The request is not stored by the splash controller.
    }

    public void setLogoLayout(View paramView) {
        adManager.logoLayout = paramView;
    }

    public String getGameName() {
        return null;
    }

    public String getGameScene() {
        return null;
    }

    public Map<String, Object> getExtInfo() {
        return null;
    }

    public void setBidding(boolean isBidding) {
        // The flag changes only outside states 1 and 8, so a call made during those states has no
        // effect.
        BaseAd baseAd = adManager;
        int status = baseAd.loadState;
        // The bidding flag is left unchanged in states 1 and 8.
        if (status != 1 && status != 8) {
            baseAd.isBidding = isBidding;
        }
    }

}
