/*
 * Handles the answer to an offline ad request. A body with code 0 and a non-empty data.ads list is
 * marked offline and saved to the offline store. Anything else, including a transport failure or
 * unparsable json, counts as failed. Either way finish stamps the seat config with the time and
 * outcome, persists it and posts a SeatLoadTask.
 */
package com.cloud.hisavana.sdk;

import android.util.Log;

import com.cloud.hisavana.net.impl.StringCallback;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import cloud.evsarix.CloudProviderManager;
import offline.ThreadPool;
import result.TaskDispatcher;

/**
 * The answer to an offline ad request: the ads are stored as offline ads, the seat remembers when
 * and whether the request failed, and then the pool gets all stored ads of the seat.
 */
public final class OfflineAdTask extends StringCallback {
    public final ThreadPool pool;
    public final ConfigCodeSeatDTO config;
    public final AdxImpBean bean;

    public OfflineAdTask(ThreadPool pool, ConfigCodeSeatDTO config, AdxImpBean bean) {
        super(3);
        this.pool = pool;
        this.config = config;
        this.bean = bean;
    }

    @Override
    public void onSuccess(int code, String response) {
        ArrayList<AdsDTO> ads = null;
        // Any parse problem, such as a missing code or data field, is logged and treated as no
        // ads, so the request still finishes.
        try {
            JsonObject body = new Gson().fromJson(response, JsonObject.class);
            if (body.get("code").getAsInt() == 0) {
                ads = new Gson().fromJson(body.getAsJsonObject("data").get("ads"), new TypeToken<ArrayList<AdsDTO>>() {}.getType());
            }
        } catch (RuntimeException e) {
            AdLogger.getInstance().log(Log.WARN, "OfflineAdManager", "parse offline ad response failed: " + e);
        }
        boolean failed = ads == null || ads.isEmpty();
        if (!failed) {
            for (AdsDTO ad : ads) {
                // The flag is set before saving, so it is part of the stored ad.
                ad.setOfflineAd(true);
            }
            SharedHolder.instance.saveAds(ads);
        }
        finish(failed);
    }

    @Override
    public void onFailure(int code, String response, Throwable ex) {
        finish(true);
    }

    private void finish(boolean failed) {
        // Written on failure too, so a failed attempt also counts as the last request.
        config.setLastRequestAdTime(System.currentTimeMillis());
        config.setAdRequestFail(failed);
        CloudProviderManager.getInstance().saveConfig(config);
        // Continues with a SeatLoadTask of kind 0, which receives this task and the updated
        // config.
        TaskDispatcher.instance.post(new SeatLoadTask(this, config, 0));
    }
}
