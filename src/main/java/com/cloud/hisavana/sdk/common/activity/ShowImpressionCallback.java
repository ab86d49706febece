/*
 * Handles an ad impression for either the rewarded or the interstitial activity, and the
 * constructor that was used decides kind. The activity is held weakly and looked up again on each
 * impression. When it is gone, only the base Formatter handling runs. For a rewarded ad, it marks
 * the ad as measured, records the show delay, reports "_show" and starts the reward countdown. For
 * an interstitial, it records the impression, sends "_show" and updates the show tracking.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;
import android.content.Intent;

import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.AdTrackHelper;
import com.cloud.hisavana.sdk.ImpressionReporter;
import com.cloud.hisavana.sdk.SharedHolder;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.AdsProtocolBean;

import impression.Formatter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ShowImpressionCallback extends Formatter {
    // 0: rewarded activity, 1: interstitial activity
    public final int kind;
    // Only a weak reference is kept, so a tracker that outlives the activity does not hold it
    public final WeakReference activityRef;


    /**
     * Sets kind to 0. The first argument is not stored, and only the second is held weakly.
     */
    public ShowImpressionCallback(TornetraRewardedActivity activity, TornetraRewardedActivity rewardedActivity) {
        this.kind = 0;
        this.activityRef = new WeakReference(rewardedActivity);
    }

    @Override
    public final void onImpression(Object item) {
        Reference ref = this.activityRef;
        // The constructors tie kind to the activity type, so the casts in each branch below match
        // what was stored.
        Activity activity = (Activity) ref.get();
        // item is cast without a check. A null item stays null, and only the interstitial branch
        // tests it.
        AdsDTO bean = (AdsDTO) item;
        switch (kind) {
            case 0:
                super.onImpression(bean);
                if ((TornetraRewardedActivity) ref.get() != null) {
                    TornetraRewardedActivity rewarded = (TornetraRewardedActivity) activity;
                    rewarded.rewardedState.setAlreadyMeasure(true);
                    // The show delay is measured from the activity's showStartTime to now, in
                    // milliseconds.
                    long showSpend = System.currentTimeMillis() - rewarded.showStartTime;
                    AdsDTO ad = rewarded.adsDTO;
                    if (ad != null) {
                        ad.setTriggerShowSpend(showSpend);
                    }
                    Integer rewardDuration = null;
                    rewarded.reportEvent(null, "_show");
                    AdsProtocolBean ad2 = rewarded.adsDTO;
                    if (ad2 != null) {
                        rewardDuration = ad2.getRewardDuration();
                    }
                    int defaultDuration = rewarded.defaultDuration;
                    // The countdown is the larger of the ad's reward duration and defaultDuration,
                    // in seconds, converted to milliseconds. For example, a reward of 5 with a
                    // default of 10 gives 10000, and a reward of 30 gives 30000. A missing adsDTO
                    // or duration falls back to defaultDuration.
                    rewarded.startCountdown(Math.max(rewardDuration == null ? defaultDuration : rewardDuration.intValue(), defaultDuration) * 1000L);
                    return;
                }
                return;
            default:
                super.onImpression(bean);
                AdLogger.getInstance().log(3, "InterActivity", "view has impression     track = onAdShow");
                TAdInterstitialActivity interstitial = (TAdInterstitialActivity) ref.get();
                if (interstitial != null) {
                    ((TAdInterstitialActivity) activity).impressionRecorded = true;
                    interstitial.sendEvent("_show", new Intent());
                    if (bean != null && bean.getImpBeanRequest() != null) {
                        ImpressionReporter.instance.recordImpression(bean.getImpBeanRequest().pmid);
                        // Source 4 ads are tracked through AdTrackHelper by creative and code seat
                        // id. Otherwise only offline ads get their show count raised and are saved
                        // back through SharedHolder. Other ads get only the pmid record above.
                        if (bean.getSource() == 4) {
                            AdTrackHelper.recordShow(bean.getAdCreativeId(), bean.getCodeSeatId());
                        } else if (bean.isOfflineAd()) {
                            // Adds one show per impression.
                            bean.setShowNum(bean.getShowNum() + 1);
                            SharedHolder.instance.saveAd(bean);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Sets kind to 1. As in the rewarded constructor, only the second activity is held.
     */
    public ShowImpressionCallback(TAdInterstitialActivity activity, TAdInterstitialActivity interstitialActivity) {
        this.kind = 1;
        this.activityRef = new WeakReference(interstitialActivity);
    }
}
