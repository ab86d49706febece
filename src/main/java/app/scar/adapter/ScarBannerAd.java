/*
 * Loads a banner ad into a BannerView. The AdView is attached, sized to width by height, given the
 * ad unit id from this.d.c and the load listener of a ScarBannerListener, and then loaded.
 */
package app.scar.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import com.unity3d.services.banners.BannerView;

public final class ScarBannerAd extends U6.a_2 {
    public AdView adView;
    public BannerView bannerView;
    public int height;
    public int width;

    @Override
    public final void c(AdRequest adRequest) {
        // Does nothing unless both bannerView and adView are set; g must be a ScarBannerListener
        // or the cast throws.
        ViewGroup viewGroup = this.bannerView;
        if (viewGroup != null) {
            BaseAdView adView = this.adView;
            if (adView != null) {
                viewGroup.addView(adView);
                adView.setAdSize(new AdSize(this.width, this.height));
                adView.setAdUnitId(this.d.c);
                adView.setAdListener(((ScarBannerListener) this.g).loadListener);
                adView.loadAd(adRequest);
            }
        }
    }

    public ScarBannerAd(Context context, Q6.c_2 metadata, Object config, com.unity3d.scar.adapter.common.b_2 errorHandler, int type) {
        super(context, metadata, config, errorHandler, type);
    }
}
