/*
 * Carries one listener event as a Runnable: the constructor stores the listener, an event kind and
 * an optional argument, and run maps the kind to one AdListener method, casting arg to that
 * method's parameter type.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.BidInfo;

import java.util.ArrayList;

import app.tornetra.view.AdContainerView;
import listener.AdListener;

/**
 * Hands one event to the app's listener; posted to the main thread. kind: 0 timeout, 1 show,
 * 2 loaded, 3 clicked, 4 closed, 5 load failed, 6 bid success, 7 bid failed, 8 unused (an
 * impression goes through MainThreadAdAction kind 2), 9 error, 10 native loaded, 11 native show,
 * 12 native click, 13 native closed, 14 banner closed, 15 rewarded.
 */
public final class AdListenerNotifier implements Runnable {
    public final AdListener listener;
    public final int kind;
    public final Object arg;

    /**
     * For kinds that carry no argument; arg stays null.
     */
    public AdListenerNotifier(AdListener listener, int kind) {
        this(listener, kind, null);
    }

    public AdListenerNotifier(AdListener listener, int kind, Object arg) {
        this.listener = listener;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        // arg must match the kind: 5, 7 and 9 take a TaErrorCode, 6 a BidInfo, 10 an ArrayList and
        // 11 to 13 a TaNativeInfo, so a non-null arg of another type throws ClassCastException
        // when run.
        switch (kind) {
            case 0: listener.onLoadTimeout(); break;
            case 1: listener.onAdShow(); break;
            case 2: listener.onLoadSuccess(); break;
            case 3: listener.onAdClicked(); break;
            case 4: listener.onAdClosed(); break;
            case 5: listener.onLoadFailed((TaErrorCode) arg); break;
            case 6: listener.onBidSuccess((BidInfo) arg); break;
            case 7: listener.onBidFailed((TaErrorCode) arg); break;
            case 9: listener.onAdError((TaErrorCode) arg); break;
            case 10: listener.onNativeLoaded((ArrayList<?>) arg); break;
            case 11: listener.onNativeAdShow((TaNativeInfo) arg); break;
            case 12: listener.onNativeAdClick((TaNativeInfo) arg); break;
            case 13: listener.onNativeClosed((TaNativeInfo) arg); break;
            case 15: listener.onRewarded(); break;
            // Kind 14 and every kind without its own case land here, so their arg is cast to
            // AdContainerView and may be null.
            default: listener.onBannerClosed((AdContainerView) arg); break;
        }
    }
}
