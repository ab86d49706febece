/*
 * Runs the steps of a splash ad load for one BaseAd: starting the load, two timeout checks, and
 * forwarding cached results. onRun branches on loadType and reads and writes the BaseAd's state
 * fields. onResult wraps the result in a LocalCacheLoadTask and posts it through NetworkUtils.
 */
package com.cloud.hisavana.sdk;

import java.util.ArrayList;

import com.cloud.hisavana.sdk.common.util.TriggerIdUtil;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import event.AdsFetchEvent;
import result.HttpTransport;
import result.NetworkUtils;
import result.RequestIdUtil;
import result.Task;

/**
 * loadType 0 runs one ad load for adSlot, 1 hands the cache result back through onResult, 2 ends
 * the online request when its timer runs out, and 3 ends the fill when the fill timer runs out.
 */
public final class SplashLoadTask implements Task, ResultCallback {
    public final int loadType;
    public final BaseAd adSlot;

    public SplashLoadTask(BaseAd baseAd, int loadType) {
        this.loadType = loadType;
        this.adSlot = baseAd;
    }

    @Override
    public void onRun() {
        if (this.loadType == 2) {
            // 在线请求超时，按在线失败处理
            if (!this.adSlot.isLoadInProgress() && this.adSlot.onlineRequestStatus == BaseAd.REQUEST_ING) {
                this.adSlot.handleLoadError(new TaErrorCode(4001, "online request timeout"), BaseAd.REQUEST_ING);
            }
            return;
        }
        if (this.loadType == 3) {
            // 填充超时
            if (this.adSlot.isLoadInProgress()) {
                return;
            }
            this.adSlot.markFillTimedOut();
            // crosslevelComparison decides between filling from ads already taken and reporting
            // onLoadTimeout.
            if (this.adSlot.crosslevelComparison) {
                this.adSlot.takeAdToFill();
            } else {
                this.adSlot.fillCallback.onLoadTimeout();
            }
            return;
        }
        // 1、2、8 表示正在加载或已销毁，此时只上报失败
        if (this.adSlot.loadState == 1 || this.adSlot.loadState == 2 || this.adSlot.loadState == 8) {
            AdLogger.getInstance().log(3, "ssp_splash", "current object is loading or destroyed");
            // Reports code 4011 when loadState is 1 and 4012 when it is 2 or 8; no new load
            // starts.
            HttpTransport.instance.execute(new AdsFetchEvent(false, this.adSlot.codeSeatType, this.adSlot.triggerId, this.adSlot.codeSeatId,
                    this.adSlot.adCount, this.adSlot.triggerNetState, this.adSlot.loadState == 1 ? 4011 : 4012));
            return;
        }
        this.adSlot.loadStartTime = System.currentTimeMillis();
        // loadState is set to 1 before loadAdInternal, so a second run arriving meanwhile takes
        // the branch above and reports 4011.
        this.adSlot.loadState = 1;
        this.adSlot.onBeforeLoad();
        // Each load gets new trigger and request ids, set after onBeforeLoad and before the load
        // begins.
        this.adSlot.triggerId = TriggerIdUtil.generate();
        this.adSlot.requestId = RequestIdUtil.newRequestId();
        this.adSlot.loadAdInternal();
    }

    @Override
    public void onResult(String savedAdTagKey, ArrayList tokenList) {
        NetworkUtils.post(new LocalCacheLoadTask(this, tokenList, savedAdTagKey));
    }
}
