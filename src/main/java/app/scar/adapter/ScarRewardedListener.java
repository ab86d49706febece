/*
 * Holds the rewarded ad handler and the ScarInterstitialAd that loads rewarded ads, and builds the
 * load listener, the show listener and the executor that ScarInterstitialAd.a passes to
 * RewardedAd.show.
 */
package app.scar.adapter;

import U6.h_2;
import U6.j_2;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class ScarRewardedListener extends U6.b_2 {
    public final j_2 loadListener = new j_2(this, 1);
    public final com.transsion.core.pool.e_2 executor = new com.transsion.core.pool.e_2(this, 10);
    public final h_2 showListener = new h_2(this, 3);
    public final ScarRewardedAdHandler handler;
    public final ScarInterstitialAd parentAd;

    public ScarRewardedListener(ScarRewardedAdHandler scarRewardedAdHandler, ScarInterstitialAd scarInterstitialAd) {
        this.handler = scarRewardedAdHandler;
        this.parentAd = scarInterstitialAd;
    }
}
