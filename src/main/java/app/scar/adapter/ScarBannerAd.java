package app.scar.adapter;

import M2.e_2;
import M2.f;
import M2.g_2;
import M2.i_2;

import android.content.Context;
import android.view.ViewGroup;

import com.unity3d.services.banners.BannerView;

/**
 * Banner variant: c loads only when both bannerView and adView are set; if either is null it
 * returns without loading or reporting anything.
 */
public final class ScarBannerAd extends U6.a_2 {
    public g_2 adView;
    public BannerView bannerView;
    public int height;
    public int width;

    @Override
    public final void c(e_2 adRequest) {
        ViewGroup viewGroup = this.bannerView;
        if (viewGroup != null) {
            i_2 adView = this.adView;
            if (adView != null) {
                viewGroup.addView(adView);
                adView.setAdSize(new f(this.width, this.height));
                adView.setAdUnitId(this.d.c);
                // Assumes g is a ScarBannerListener; any other listener type throws
                // ClassCastException here.
                adView.setAdListener(((ScarBannerListener) this.g).loadListener);
                adView.b(adRequest);
            }
        }
    }

    public ScarBannerAd(Context context, Q6.c_2 metadata, Object config, com.unity3d.scar.adapter.common.b_2 errorHandler, int type) {
        super(context, metadata, config, errorHandler, type);
    }
}
