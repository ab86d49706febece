/*
 * Loads and shows either an interstitial or a rewarded ad, chosen by adType. c starts the load
 * with the ad unit id from this.d.c and the load listener of the listener held in g. A later call
 * to a shows the loaded ad held in b, or reports an error through e when none is set.
 */
package app.scar.adapter;

import K0.s;

import U6.g_2;
import U6.j_2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class ScarInterstitialAd extends U6.a_2 implements Q6.a_2 {
    // 0 loads an interstitial ad, any other value a rewarded ad
    public final int adType;

    public ScarInterstitialAd(Context context, Q6.c_2 metadata, s config, com.unity3d.scar.adapter.common.b_2 errorHandler, int adType) {
        // The superclass always receives type 1 here; adType alone picks interstitial or rewarded.
        super(context, metadata, config, errorHandler, 1);
        this.adType = adType;
    }

    @Override
    public final void c(AdRequest adRequest) {
        switch (this.adType) {
            case 0:
                String adUnitId = this.d.c;
                // g must be a ScarInterstitialListener when adType is 0 and a ScarRewardedListener
                // otherwise, or these casts throw.
                g_2 interstitialLoadListener = ((ScarInterstitialListener) this.g).loadListener;
                InterstitialAd.load(this.c, adUnitId, adRequest, interstitialLoadListener);
                return;
            default:
                String rewardedAdUnitId = this.d.c;
                j_2 rewardedLoadListener = ((ScarRewardedListener) this.g).loadListener;
                RewardedAd.load(this.c, rewardedAdUnitId, adRequest, rewardedLoadListener);
                return;
        }
    }

    @Override
    public final void a(Activity activity) {
        switch (this.adType) {
            case 0:
                Object ad = this.b;
                if (ad != null) {
                    ((InterstitialAd) ad).show(activity);
                    return;
                } else {
                    this.e.handleError(com.unity3d.scar.adapter.common.a_2.a(this.d));
                    return;
                }
            default:
                Object rewardedAd = this.b;
                if (rewardedAd != null) {
                    ((RewardedAd) rewardedAd).show(activity, ((ScarRewardedListener) this.g).executor);
                    return;
                } else {
                    this.e.handleError(com.unity3d.scar.adapter.common.a_2.a(this.d));
                    return;
                }
        }
    }
}
