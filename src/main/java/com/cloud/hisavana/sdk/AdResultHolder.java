/*
 * Reports the outcome of one ad load to its OfflineAdProvider; both outcomes clear finished.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Callback function holder for one ad item.
 */
public final class AdResultHolder {
    public boolean finished;
    public AdsDTO ad;
    public OfflineAdProvider callback;
    public AtomicInteger imageCounter;

    // Reports the ad as loaded and saves it
    public final void complete() {
        this.finished = false;
        AdsDTO ad = this.ad;
        // Without an ad, showAd is skipped, but an empty list is still saved.
        if (ad != null) {
            OfflineAdProvider cb = this.callback;
            if (cb != null) {
                cb.showAd(ad);
            }
        }
        List list;
        if (ad != null) {
            list = CollectionsKt.listOf(ad);
        } else {
            list = EmptyList.INSTANCE;
        }
        // The ad goes to SharedHolder.instance.saveAds as a one-element list, or as an empty list
        // when ad is null.
        SharedHolder.instance.saveAds(list);
    }

    // Reports the load failure
    public final void fail(TaErrorCode errorCode) {
        this.finished = false;
        OfflineAdProvider cb = this.callback;
        // When no callback is set the error is dropped, though finished is still cleared.
        if (cb != null) {
            cb.onError(errorCode);
        }
    }
}
