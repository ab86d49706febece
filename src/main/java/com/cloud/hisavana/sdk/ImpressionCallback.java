/*
 * Handles an impression for a native or a banner ad. It runs the base Formatter handling, then, if
 * the source is still alive, tells that ad's listener the ad was shown and records the show.
 * Recording updates the show times for the request's pmid through CloudProviderManager, then
 * either calls AdTrackHelper.recordShow for source 4 ads or raises and saves the show count of
 * offline ads. Because the source is held weakly, a collected loader or banner only skips the
 * listener and recording steps.
 */
package com.cloud.hisavana.sdk;

import app.ads.callback.AdListenerAdapter;
import cloud.evsarix.CloudProviderManager;
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import impression.Formatter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ImpressionCallback extends Formatter {
    /**
     * 0 means a NativeAdLoader source and 1 means a BannerGemini source. This selects the branch
     * in onImpression.
     */
    public final int type;
    /**
     * Weak so this callback does not keep the loader or banner reachable; get() returns null once
     * it is collected.
     */
    public final WeakReference sourceRef;

    public ImpressionCallback(NativeAdLoader nativeLoader) {
        super();
        this.type = 0;
        this.sourceRef = new WeakReference(nativeLoader);
    }

    public ImpressionCallback(BannerGemini bannerHolder) {
        super();
        this.type = 1;
        this.sourceRef = new WeakReference(bannerHolder);
    }

    @Override
    public final void onImpression(Object o) {
        Reference reference = this.sourceRef;
        switch (this.type) {
            case 0:
                TaNativeInfo info = (TaNativeInfo) o;
                super.onImpression(info);
                AdLogger.getInstance().log(3, "TranNative", "native ad has impression,start report track---------------------------------");
                // The native path needs the loader, holder, info, ad and listener all non-null; if
                // any is missing, the show notification and recording are skipped.
                NativeAdLoader nativeLoader = (NativeAdLoader) reference.get();
                if (nativeLoader != null) {
                    NativeAdHolder holder = nativeLoader.adHolder;
                    if (holder != null && info != null) {
                        BaseAd ad = holder.ad;
                        if (ad != null) {
                            AdListenerAdapter listener = ad.fillCallback;
                            if (listener != null) {
                                listener.onNativeAdShow(info);
                                AdsDTO adItem = info.getAdItem();
                                if (adItem != null && adItem.getImpBeanRequest() != null) {
                                    CloudProviderManager.getInstance().updateShowTimes(adItem.getImpBeanRequest().pmid);
                                    if (adItem.getSource() == 4) {
                                        AdTrackHelper.recordShow(adItem.getAdCreativeId(), adItem.getCodeSeatId());
                                    } else if (adItem.isOfflineAd()) {
                                        adItem.setShowNum(adItem.getShowNum() + 1);
                                        SharedHolder.instance.saveAd(adItem);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            default:
                // Any type other than 0 is handled as a banner; the two constructors only ever set
                // 0 or 1.
                AdsDTO dto = (AdsDTO) o;
                super.onImpression(dto);
                AdLogger.getInstance().log(3, "BannerGemini", "view has impression,start report track---------------------------------");
                BannerGemini bannerHolder = (BannerGemini) reference.get();
                if (bannerHolder != null) {
                    BaseAd ad = bannerHolder.banner;
                    if (ad != null) {
                        AdListenerAdapter listener = ad.fillCallback;
                        if (listener != null) {
                            // Unlike the native path, the listener is told even when dto is null;
                            // only the show recording needs dto and its request.
                            listener.onAdShow();
                            if (dto != null && dto.getImpBeanRequest() != null) {
                                CloudProviderManager.getInstance().updateShowTimes(dto.getImpBeanRequest().pmid);
                                if (dto.getSource() == 4) {
                                    AdTrackHelper.recordShow(dto.getAdCreativeId(), dto.getCodeSeatId());
                                } else if (dto.isOfflineAd()) {
                                    dto.setShowNum(dto.getShowNum() + 1);
                                    SharedHolder.instance.saveAd(dto);
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
