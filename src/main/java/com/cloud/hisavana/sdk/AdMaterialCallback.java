/*
 * Bridges one material download to its AdLoadState. Errors go to notifyError, which reports at
 * most once. Successes finish either through tryCompleteDownload or, for interactive ads, through
 * the callback of the unzip step.
 */
package com.cloud.hisavana.sdk;

import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.bean.AdImage;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.MaterialUtil;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import image.ImageRequestCallback;

/**
 * Handles the result of downloading an ad material. For interactive ads the downloaded zip
 * material is unpacked first; other ads count the finished download directly.
 */
public final class AdMaterialCallback extends ImageRequestCallback {

    public final AdsDTO ad;
    public final int imageType;
    public final AdLoadState state;

    public AdMaterialCallback(AdLoadState state, int imageType, AdsDTO ad) {
        super(6);
        this.state = state;
        this.imageType = imageType;
        this.ad = ad;
    }

    @Override
    public final void onRequestError(TaErrorCode taErrorCode) {
        // Interactive ads pass the state's ad and 1 to w_2.y before the error is reported.
        if (this.ad.isInteractiveAd()) {
            kotlin.reflect.w_2.y(this.state.ad, 1);
        }
        this.state.notifyError(taErrorCode);
    }

    @Override
    public final void onRequestSuccess(int i2, AdImage adImage) {
        // Type 1: store the downloaded file as the PSLink icon uri
        if (this.imageType == 1 && this.state.ad.getPslinkInfo() != null && adImage != null && !TextUtils.isEmpty(adImage.getFilePath())) {
            // state.ad is updated here, while the interactive check and the download count use
            // this.ad.
            this.state.ad.getPslinkInfo().setIconUri(MaterialUtil.toFileUri(adImage.getFilePath()));
        }
        if (this.ad.isInteractiveAd()) {
            kotlin.reflect.w_2.y(this.state.ad, 0);
            if (adImage != null) {
                // Completion of an interactive ad is left to the OfflineAdProvider given to the
                // unzip call, so the counter is not touched here.
                MaterialUtil.unzipMaterial(this.ad, adImage.getFilePath(), new OfflineAdProvider(this, 7));
            } else {
                // A success that carries no image is treated as a failed unzip.
                this.state.notifyError(TaErrorCode.ERROR_ZIP_MATERIAL_DECOMPRESS_FAILED);
            }
        } else {
            AdLoadState.tryCompleteDownload(this.state, this.ad);
        }
    }
}
