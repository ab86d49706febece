/*
 * Turns a fill request's HTTP result into either an ad list or a TaErrorCode, then hands exactly
 * one of them to the request owner through deliver. deliver posts to the main thread and checks
 * there that the AdxRequest still holds a request whose listener is this object. Only then does
 * the result reach owner.onSuccess or owner.onError.
 */
package com.cloud.hisavana.sdk;

import android.util.Log;

import com.cloud.hisavana.net.impl.StringCallback;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import result.NetworkUtils;

/**
 * Parses the ad server's answer to one fill request and hands it to the request's owner on the
 * main thread. Answers to a request that was replaced or destroyed are dropped.
 */
public final class OnlineAdResponseListener extends StringCallback {
    public final AdxRequest adxRequest;
    public final AdxImpBean bean;
    public final ConfigCodeSeatDTO config;

    public OnlineAdResponseListener(AdxRequest adxRequest, AdxImpBean bean, ConfigCodeSeatDTO config) {
        super(1);
        this.adxRequest = adxRequest;
        this.bean = bean;
        this.config = config;
    }

    @Override
    public void onSuccess(int code, String response) {
        TaErrorCode error = null;
        ArrayList<AdsDTO> ads = null;
        try {
            JsonObject body = new Gson().fromJson(response, JsonObject.class);
            int bodyCode = body.get("code").getAsInt();
            // A non-zero body code becomes the error, carrying the server's message.
            if (bodyCode != 0) {
                error = new TaErrorCode(bodyCode, body.get("message").getAsString());
            } else {
                ads = new Gson().fromJson(body.getAsJsonObject("data").get("ads"), new TypeToken<ArrayList<AdsDTO>>() {}.getType());
                // A code 0 answer without ads is still an error, so owner.onSuccess always gets a
                // non-empty list.
                if (ads == null || ads.isEmpty()) {
                    error = TaErrorCode.ERROR_AD_DATA_IS_NULL;
                }
            }
        } catch (RuntimeException e) {
            // Malformed json or missing fields are reported as ERROR_AD_DATA_IS_NULL instead of
            // being thrown to the network layer.
            AdLogger.getInstance().log(Log.WARN, "ssp", "parse ad response failed: " + e);
            error = TaErrorCode.ERROR_AD_DATA_IS_NULL;
        }
        deliver(ads, error);
    }

    @Override
    public void onFailure(int code, String response, Throwable ex) {
        // The HTTP code becomes the error code, and a null response body gets the text "request
        // failed".
        deliver(null, new TaErrorCode(code, response == null ? "request failed" : response));
    }

    private void deliver(final ArrayList<AdsDTO> ads, final TaErrorCode error) {
        final OnlineAdResponseListener self = this;
        NetworkUtils.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery time, so a request that was replaced or
                // cleared while this was posted is ignored.
                if (adxRequest.request == null || adxRequest.request.listener != self) {
                    return;
                }
                if (error != null) {
                    adxRequest.owner.onError(error);
                } else {
                    adxRequest.owner.onSuccess(ads);
                }
            }
        });
    }
}
