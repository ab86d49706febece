/*
 * Runnable that reads a seat's valid stored ads through SharedHolder and passes at most adCount of
 * them to the callback.
 */
package com.cloud.hisavana.sdk;

import java.util.ArrayList;
import java.util.List;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * Reads the stored ads of a code seat that are still valid, at most adCount of them, newest first,
 * and hands them to the callback with the cache tag.
 */
public final class OfflineCacheLoadTask implements Runnable {
    public final SharedHolder provider;
    public final String codeSeatId;
    public final int adCount;
    public final ResultCallback callback;
    public final boolean isOffline;
    public final String tag;

    public OfflineCacheLoadTask(SharedHolder provider, String codeSeatId, int adCount, ResultCallback callback, boolean isOffline, String tag) {
        this.provider = provider;
        this.codeSeatId = codeSeatId;
        this.adCount = adCount;
        this.callback = callback;
        this.isOffline = isOffline;
        this.tag = tag;
    }

    @Override
    public void run() {
        List<AdsDTO> ads = provider.queryAdsByCodeSeatId(codeSeatId, true, null, isOffline);
        // The bound is clamped to the range 0 to size: adCount -3 gives an empty list, and adCount
        // 10 with 4 stored ads gives all 4; the copy detaches the result from the queried list.
        ArrayList<AdsDTO> result = new ArrayList<>(ads.subList(0, Math.min(Math.max(adCount, 0), ads.size())));
        AdLogger.getInstance().log(3, "OfflineProviderManager", "getAdByCodeSeatId " + codeSeatId + " found " + result.size());
        // A null tag is passed as an empty string, so the callback never receives a null tag.
        callback.onResult(tag == null ? "" : tag, result);
    }
}
