/*
 * Holds the banner ad handler and its ScarBannerAd, and creates the load listener that
 * ScarBannerAd.c attaches to its AdView.
 */
package app.scar.adapter;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class ScarBannerListener extends U6.b_2 {
    public final U6.d_2 loadListener = new U6.d_2(this, 1);
    public final ScarBannerAdHandler handler;
    public final ScarBannerAd parentAd;

    public ScarBannerListener(ScarBannerAdHandler scarBannerAdHandler, ScarBannerAd scarBannerAd) {
        this.handler = scarBannerAdHandler;
        this.parentAd = scarBannerAd;
    }
}
