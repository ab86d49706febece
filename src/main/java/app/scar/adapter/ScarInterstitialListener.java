/*
 * Holds the interstitial ad handler and its ScarInterstitialAd, and builds the load and show
 * listener objects, each given this listener and a fixed int.
 */
package app.scar.adapter;

import U6.g_2;
import U6.h_2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialListener extends U6.b_2 {
    public final g_2 loadListener = new g_2(this, 1);
    public final h_2 showListener = new h_2(this, 2);
    public final ScarInterstitialAdHandler handler;
    public final ScarInterstitialAd parentAd;

    public ScarInterstitialListener(ScarInterstitialAdHandler scarInterstitialAdHandler, ScarInterstitialAd scarInterstitialAd) {
        this.handler = scarInterstitialAdHandler;
        this.parentAd = scarInterstitialAd;
    }
}
