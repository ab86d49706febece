package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;

/**
 * Fetches the materials of one native info, then starts the next task of the chain; the last one
 * completes the pending load. The ads carry no material to fetch, so each task is done at once.
 */
public final class MaterialDownloadTask {
    public final TaNativeInfo info;
    public final AdDataBundle bundle;
    public MaterialDownloadTask next;

    public MaterialDownloadTask(TaNativeInfo info, AdDataBundle bundle) {
        this.info = info;
        this.bundle = bundle;
    }

    public void start() {
        if (next != null) {
            next.start();
        } else {
            bundle.adInfo.complete();
        }
    }
}
