/*
 * A Runnable that, depending on kind, either destroys an ad or reports an impression to a
 * listener.
 */
package com.cloud.hisavana.sdk;

import listener.AdListener;

/**
 * Posted to the main thread. kind tells who posted it: 0 a ViewlessBannerAd, 1 a banner view and 5
 * a native loader release their ad; 2 tells the listener of an impression.
 */
public final class MainThreadAdAction implements Runnable {
    public final BaseAd ad;
    public final AdListener listener;
    public final int kind;

    public MainThreadAdAction(BaseAd ad, int kind) {
        this.ad = ad;
        this.listener = null;
        this.kind = kind;
    }

    public MainThreadAdAction(AdListener listener, int kind) {
        this.ad = null;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 uses the listener, and every other kind destroys the ad; the listener
        // constructor leaves ad null, so it goes with kind 2.
        if (kind == 2) {
            listener.onAdImpression();
        } else {
            ad.destroy();
        }
    }
}
