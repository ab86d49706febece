package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;

import com.google.gson.Gson;

import config.AppConfig;
import result.HttpTransport;
import result.Task;
import task.ClickAction;

/**
 * Shared callback: depending on the caller it fills an ad from the local cache,
 * posts an ad event or forwards a task result to the banner.
 */
public final class LocalCacheLoadTask implements Task, ResultCallback {
    /**
     * Each callback casts these fields differently: onRun expects SplashLoadTask, ArrayList and
     * String, onResult an AdsDTO, and onComplete BannerGemini and ClickAction.
     */
    public final Object controller;
    public final Cloneable data;
    public final Object status;

    public LocalCacheLoadTask(Object controller, Cloneable data, Object status) {
        this.controller = controller;
        this.data = data;
        this.status = status;
    }

    @Override
    public void onRun() {
        BaseAd ad = ((SplashLoadTask) this.controller).adSlot;
        boolean debug = AppConfig.isDebugMode();

        ArrayList adList = (ArrayList) this.data;
        String loadStatus = (String) this.status;

        if (debug) {
            AdLogger.getInstance().log(3, "ssp", "loadLocalCacheAd == " + new Gson().toJson(adList) + "，status == " + loadStatus);
        }

        // Set before the early return, so the cache load counts as done even when a fill already
        // exists.
        ad.cacheLoadStatus = BaseAd.REQUEST_FINISH;

        // An existing fill wins and the cached ads are dropped.
        if (ad.isLoadInProgress()) {
            AdLogger.getInstance().log(3, "ssp", "loadLocalCacheAd -----> 当前已经有了填充结果");
            return;
        }

        ad.cacheRequestTag = loadStatus;

        // Cached ads are used only when attaching impression beans leaves a non-empty result.
        if (!adList.isEmpty() && !ad.attachImpBeans(adList).isEmpty()) {
            ad.handleLoadResult(2, adList);
            // Without cross level comparison a cache fill ends here; with it, the default ad is
            // tried as well.
            if (!ad.crosslevelComparison) return;
        }
        // The error is reported whenever the default ad fails, even if cached ads were just
        // delivered under cross level comparison.
        if (!ad.loadDefaultAd()) {
            ad.handleLoadError(TaErrorCode.ERROR_TAKE_AD_FAILED, 2);
        }
    }

    @Override
    public void onResult(String string) {
        AdsDTO adsDTO = (AdsDTO) this.data;
        AdEventRunnable adEvent = new AdEventRunnable(adsDTO, string, 1);
        // The event runs on HttpTransport, not on the calling thread.
        HttpTransport.instance.execute(adEvent);
    }

    @Override
    public void onTimeout() {
        AdLogger.getInstance().log(3, "BannerGemini", "timeoutShutdown");
    }

    @Override
    public void onComplete() {
        BannerGemini ownerProvider = (BannerGemini) this.controller;
        ClickAction cacheQueryResult = (ClickAction) this.status;
        BannerGemini.performClick(ownerProvider, cacheQueryResult);
    }
}
