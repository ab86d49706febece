/*
 * Loads one full-screen ad and counts the load as done only after its main image or video has
 * downloaded, then opens a separate screen for it. onAdsReady takes the first ad and starts the
 * material download, and the download callbacks finish the load. onAdFilled keeps the first filled
 * ad as currentAd, which show() publishes in the static showing map under eventAction. The
 * screen's events come back as broadcasts whose action is eventAction plus a suffix. The receiver
 * is registered on the application context at the first show and unregistered on close, error or
 * destroy, which also drops the showing entry.
 */
package com.cloud.hisavana.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cloud.hisavana.sdk.common.activity.TAdInterstitialActivity;
import com.cloud.hisavana.sdk.common.activity.TornetraRewardedActivity;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.AppUtils;
import download.ImageDownloader;
import result.NetworkUtils;

/**
 * A full-screen ad: code seat type 3 is an interstitial, 5 a rewarded ad. Its material is
 * downloaded before it reports loaded; show() opens its screen with the ad (handed over in
 * showing), whose events (show, click, reward, close, error) come back as broadcasts under this
 * ad's own action.
 */
public final class FullScreenAd extends BaseAd {
    public static final String EXTRA_EVENT = "event_action";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_MESSAGE = "message";
    // 正在展示的广告，按事件 action
    public static final Map<String, AdsDTO> showing = new ConcurrentHashMap<>();
    /**
     * Built from this object's identity hash, so each instance normally listens on its own
     * actions; every event action is this prefix plus a suffix such as _show.
     */
    public final String eventAction;
    public AdsDTO currentAd;
    private boolean receiving;
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Strips the eventAction prefix, so onEvent sees only the suffix; for example, the
            // prefix followed by _click arrives as _click.
            onEvent(intent.getAction().substring(eventAction.length()), intent);
        }
    };

    public FullScreenAd(int codeSeatType, String codeSeatId) {
        super(codeSeatType, codeSeatId);
        eventAction = "com.tornetra.ACTION_AD_EVENT_" + System.identityHashCode(this);
    }

    @Override
    public void onAdsReady(List<? extends AdsDTO> ads) {
        // Only the first ad is used; a null or empty list fails the load as ERROR_AD_DATA_IS_NULL.
        AdsDTO dto = ads == null || ads.isEmpty() ? null : ads.get(0);
        if (dto == null) {
            handleLoadError(TaErrorCode.ERROR_AD_DATA_IS_NULL, 1);
            return;
        }
        // A VAST ad takes its video's media resource and any other ad takes its image url; when
        // that url is empty there is nothing to download, so the load succeeds at once.
        String url = dto.isVastTypeAd() ? dto.getVideoInfo().getMainAd().getMediaResource() : dto.getAdImgUrl();
        if (TextUtils.isEmpty(url)) {
            handleLoadResult(1, ads);
            return;
        }
        // 素材下载完成后才算加载成功
        SplashLoadState state = new SplashLoadState();
        state.ad = dto;
        state.listener = new OfflineAdProvider(this, 8);
        // Counts one pending download, the single main material fetched below.
        state.imageCounter = new AtomicInteger(1);
        // A video is downloaded with type 1 and callback type 1, an image with type 2 and callback
        // type 0; the success or error of this download decides the load.
        ImageDownloader.downloadImage(url, dto, dto.isVastTypeAd() ? 1 : 2, false, new MediaLoadCallback(dto.isVastTypeAd() ? 1 : 0, state, dto));
    }

    @Override
    public void onAdFilled(List<? extends AdsDTO> ads) {
        currentAd = ads == null || ads.isEmpty() ? null : ads.get(0);
    }

    @Override
    public List<AdsDTO> getAds() {
        return currentAd == null ? null : Collections.singletonList(currentAd);
    }

    // 展示广告页面，未加载成功时不展示
    public boolean show(Context context) {
        // show works only in loadState 4 with an ad kept; called before the load finishes, or with
        // currentAd null, it returns false and opens nothing.
        if (loadState != 4 || currentAd == null) {
            return false;
        }
        // The receiver is registered once, however often show is called; RECEIVER_NOT_EXPORTED
        // keeps other apps from delivering to it.
        if (!receiving) {
            IntentFilter filter = new IntentFilter();
            for (String event : new String[]{"_show", "_click", "_reward", "_close", "_error"}) {
                filter.addAction(eventAction + event);
            }
            ContextCompat.registerReceiver(AppUtils.getContext(), eventReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiving = true;
        }
        showing.put(eventAction, currentAd);
        // Seat type 5 opens the rewarded screen and any other type the interstitial one; the
        // screen is given only the action string.
        Intent intent = new Intent(context, codeSeatType == 5 ? TornetraRewardedActivity.class : TAdInterstitialActivity.class)
                .putExtra(EXTRA_EVENT, eventAction);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * _show reports both show and impression, and _reward reaches the ad listener on the main
     * thread. _error and any other suffix, which includes _close, stop receiving before the
     * callback, so the screen's last event also unregisters the receiver.
     */
    public void onEvent(String event, Intent intent) {
        switch (event) {
            case "_show":
                fillCallback.onAdShow();
                fillCallback.onAdImpression();
                break;
            case "_click":
                fillCallback.onAdClicked();
                break;
            case "_reward":
                if (adListener != null) {
                    NetworkUtils.post(new AdListenerNotifier(adListener, 15));
                }
                break;
            case "_error":
                stopReceiving();
                // Missing extras give code -1 and a null message.
                fillCallback.onAdError(new TaErrorCode(intent.getIntExtra(EXTRA_CODE, -1), intent.getStringExtra(EXTRA_MESSAGE)));
                break;
            default:
                stopReceiving();
                fillCallback.onAdClosed();
                break;
        }
    }

    /**
     * Guarded by receiving, so a repeated close, error or destroy unregisters only once.
     */
    private void stopReceiving() {
        if (receiving) {
            receiving = false;
            showing.remove(eventAction);
            AppUtils.getContext().unregisterReceiver(eventReceiver);
        }
    }

    @Override
    public void destroy() {
        stopReceiving();
        super.destroy();
    }
}
