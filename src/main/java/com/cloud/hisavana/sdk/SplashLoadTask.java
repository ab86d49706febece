package com.cloud.hisavana.sdk;

import java.util.ArrayList;

import com.cloud.hisavana.sdk.common.util.TriggerIdUtil;

import report.LoadErrorReportTask;
import result.HttpTransport;
import result.NetworkUtils;
import result.RequestIdUtil;
import result.Task;

/**
 * Runs one splash ad load for adSlot and hands load results back through onResult.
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
        // 1、2、8 表示正在加载或已销毁，此时只上报失败
        if (this.adSlot.loadState == 1 || this.adSlot.loadState == 2 || this.adSlot.loadState == 8) {
            AdLogger.getInstance().log(3, "ssp_splash", "current object is loading or destroyed");
            HttpTransport.instance.execute(new LoadErrorReportTask(false, this.adSlot.codeSeatType, this.adSlot.triggerId, this.adSlot.codeSeatId,
                    this.adSlot.adCount, this.adSlot.triggerNetState, this.adSlot.loadState == 1 ? 4011 : 4012));
            return;
        }
        this.adSlot.loadStartTime = System.currentTimeMillis();
        // The state is set to 1 before the load starts, so a second run during this load is
        // rejected above.
        this.adSlot.loadState = 1;
        this.adSlot.onBeforeLoad();
        // Each accepted load gets a fresh trigger id and request id, generated after onBeforeLoad.
        this.adSlot.triggerId = TriggerIdUtil.generate();
        this.adSlot.requestId = RequestIdUtil.newRequestId();
        this.adSlot.loadAdInternal();
    }

    @Override
    public void onResult(String savedAdTagKey, ArrayList tokenList) {
        NetworkUtils.post(new SplashResultRunnable(this, tokenList, savedAdTagKey));
    }
}
