/*
 * Handles taps on the interstitial ad screen, choosing an action from the type fixed at
 * construction. Type 0 opens the ad-choice view for the activity's ad, and type 1 passes the tap
 * to the activity's click handling. Any other type is treated as a close tap.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.view.View;

import com.cloud.hisavana.sdk.AdActions;

import app.util.AppUtils;

public final class InterstitialClickListener implements View.OnClickListener {
    public final int type;
    public final TAdInterstitialActivity activity;

    public InterstitialClickListener(TAdInterstitialActivity tAdInterstitialActivity, int i) {
        this.type = i;
        this.activity = tAdInterstitialActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TAdInterstitialActivity tAdInterstitialActivity = this.activity;
        switch (this.type) {
            case 0:
                tAdInterstitialActivity.getClass();
                AdActions.showAdChoice(AppUtils.getContext(), tAdInterstitialActivity.adsDTO);
                return;
            case 1:
                tAdInterstitialActivity.handleClick(view);
                return;
            default:
                // A close tap does nothing while the activity is not closeable, so the ad stays on
                // screen.
                if (tAdInterstitialActivity.closeable) {
                    // The tag marks this view as the close control for handleClick, which runs
                    // before finish so the close is handled while the activity is still alive.
                    view.setTag("ad_close");
                    tAdInterstitialActivity.handleClick(view);
                    tAdInterstitialActivity.finish();
                    return;
                }
                return;
        }
    }
}
