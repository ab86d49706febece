/*
 * Downloads the materials of native ads one info at a time. The tasks form a chain through next:
 * each starts its own downloads, and whichever of its results comes last starts the next task or,
 * at the end of the chain, completes the bundle's pending load. The download callbacks report back
 * through checkComplete, and a failure goes through onMaterialFailed.
 */
package com.cloud.hisavana.sdk;

import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.AdsProtocolBean;

import java.util.concurrent.atomic.AtomicInteger;

import download.ImageDownloader;

/**
 * Fetches the materials of one native info (its image, and its store image when the ad shows
 * one), then starts the next task of the chain; the last one completes the pending load. A failed
 * store image fails the pending load, a failed image does not.
 */
public final class MaterialDownloadTask {
    public final TaNativeInfo nativeInfo;
    public final AdDataBundle bundle;
    public MaterialDownloadTask next;
    // Materials still downloading, and one for start itself
    public final AtomicInteger remaining = new AtomicInteger(1);

    public MaterialDownloadTask(TaNativeInfo nativeInfo, AdDataBundle bundle) {
        this.nativeInfo = nativeInfo;
        this.bundle = bundle;
    }

    public void start() {
        AdsDTO ad = nativeInfo.getAdItem();
        String imageUrl = ad.getAdImgUrl();
        AdsProtocolBean.Ext ext = ad.getExt();
        // The store image counts only when the ad's ext is present with a positive store flag.
        String storeUrl = ext != null && ext.getStoreFlag() > 0 ? ext.getStoreImageurl() : null;
        // Counted before any download starts, so no early result completes the task.
        remaining.addAndGet((TextUtils.isEmpty(imageUrl) ? 0 : 1) + (TextUtils.isEmpty(storeUrl) ? 0 : 1));
        if (!TextUtils.isEmpty(imageUrl)) {
            // Type 2 for the main image and 6 for the store image; NativeAdCallback is given kinds
            // 0 and 3 to tell the two results apart.
            ImageDownloader.downloadImage(imageUrl, ad, 2, false, new NativeAdCallback(this, 0));
        }
        if (!TextUtils.isEmpty(storeUrl)) {
            ImageDownloader.downloadImage(storeUrl, ad, 6, false, new NativeAdCallback(this, 3));
        }
        // With both urls, remaining goes from 1 to 3; this call takes it to 2 and the two results
        // take it to 0, and whichever comes last continues the chain. With no urls, this call
        // takes it from 1 to 0 and the chain moves on at once.
        checkComplete();
    }

    // One material is done; the last one starts the next task, or completes the pending load.
    public void checkComplete() {
        // Atomic, so exactly one caller sees zero even when results arrive on different threads.
        if (remaining.decrementAndGet() > 0) {
            return;
        }
        if (next != null) {
            next.start();
        } else {
            bundle.adInfo.complete();
        }
    }

    /**
     * Fails the whole pending load, not only this task; the chain is not advanced here.
     */
    public static void onMaterialFailed(MaterialDownloadTask task) {
        task.bundle.adInfo.fail(TaErrorCode.ERROR_AD_MATERIAL_TAKE_FAILED);
    }
}
