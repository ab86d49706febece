/*
 * Runnable that writes one ad to the offline store through SharedHolder.saveAd; type is not
 * consulted.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * type 0 saves a shown online ad to the offline store.
 */
public final class SaveShownAdTask implements Runnable {
    public final SharedHolder provider;
    public final AdsDTO ad;
    public final int type;

    public SaveShownAdTask(SharedHolder provider, AdsDTO ad, int type) {
        this.provider = provider;
        this.ad = ad;
        this.type = type;
    }

    @Override
    public void run() {
        // saveAd ignores a null ad and otherwise queues the write.
        provider.saveAd(ad);
    }
}
