/*
 * Click handler shared by two kinds of banner views, chosen by type: type 0 opens the ad choice
 * for the owner's ad and does nothing when no ad is set, and any other type forwards the click to
 * BannerGemini.onViewClicked.
 */
package com.cloud.hisavana.sdk;

import android.view.View;

public final class AdClickListener implements View.OnClickListener {

    public final int type;
    public final BannerGemini owner;

    public AdClickListener(BannerGemini owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                if (this.owner.ad != null) {
                    AdActions.showAdChoice(view.getContext(), this.owner.ad);
                }
                break;
            }
            default: {
                BannerGemini.onViewClicked(this.owner, view);
                break;
            }
        }
    }
}
