package app.tornetra.view;

import com.cloud.hisavana.sdk.ViewlessBannerAd;

/**
 * Mutable holder for an ViewlessBannerAd; adImpl stays null until someone assigns it.
 */
public final class AdImplHolder {
    public ViewlessBannerAd adImpl;
}
