/*
 * Runs one ad event chosen by type. Type 0 sends url through AdUrlBuilder with an AdErrorCallback,
 * so a failure may be queued for retry. Type 1 reports an interaction_event analytics event, and
 * any other type reports a show_adm_error event. The two-argument constructor always sets type to
 * 0.
 */
package com.cloud.hisavana.sdk;

import analytics.AnalyticsEvent;
import android.os.Bundle;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import config.AppConfig;

public final class AdEventRunnable implements Runnable {
    public final int type;
    public final AdsDTO dto;
    public final String url;

    public AdEventRunnable(String url, AdsDTO dto) {
        this.type = 0;
        this.url = url;
        this.dto = dto;
    }
    /**
     * The argument order differs from the other constructor; type picks the branch taken in run.
     */
    public AdEventRunnable(AdsDTO dto, String url, int type) {
        this.type = type;
        this.dto = dto;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1: {
                Bundle bundle = new Bundle();
                // With a null dto, the interaction event is still sent, with an empty bundle.
                if (dto != null) {
                    bundle.putString("show_id", dto.getUuid());
                    bundle.putString("app_id", AppConfig.applicationId);
                    // The timestamp is taken when run executes, not when the runnable was built.
                    bundle.putLong("event_ts", System.currentTimeMillis());
                    bundle.putString("trigger_id", dto.getTriggerId());
                    bundle.putString("ad_creative_id", dto.getAdCreativeId());
                    // In this branch, url is reported as the event id rather than sent as a
                    // request.
                    bundle.putString("event_id", this.url);
                    AdxImpBean req = dto.getImpBeanRequest();
                    // Seat and request ids come from the impression request and are left out when
                    // it is null.
                    if (req != null) {
                        bundle.putString("code_seat_id", req.pmid);
                        bundle.putString("request_id", req.requestId);
                    }
                }
                AnalyticsEvent ae = new AnalyticsEvent("interaction_event", 8765);
                ae.addParams(bundle);
                ae.send();
                break;
            }
            case 0: {
                AdErrorCallback callback = new AdErrorCallback(this.dto);
                AdUrlBuilder.send(this.url, callback);
                break;
            }
            default: {
                AdsDTO adsDto = this.dto;
                // Unlike type 1, a null dto sends nothing here.
                if (adsDto != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("error_url", this.url);
                    bundle.putString("ad_creative_id", adsDto.getAdCreativeId());
                    bundle.putString("request_id", adsDto.getRid());
                    bundle.putString("advertiser_id", adsDto.getAdvertiserId());
                    bundle.putString("code_seat_id", adsDto.getCodeSeatId());
                    bundle.putLong("event_ts", System.currentTimeMillis());
                    AnalyticsEvent ae = new AnalyticsEvent("show_adm_error", 8765);
                    ae.addParams(bundle);
                    ae.send();
                }
                break;
            }
        }
    }
}
