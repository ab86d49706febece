/*
 * Captures one refresh: its loadType, the seat config and an optional OfflineAdProvider. When the
 * ads arrive, handleAds logs the seat id and the ad count, then hands the list to the provider if
 * one was given. With no listener the ads are only logged.
 */
package offline;

import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.OfflineAdProvider;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;

import java.util.List;

/**
 * One refresh of a code seat's offline ads: why it runs (loadType 1, 2 or 3), the seat config and
 * who gets the ads, if anyone waits for them.
 */
public final class ThreadPool {
    public final int loadType;
    public final Object config;
    public final Object listener;

    public ThreadPool(int loadType, ConfigCodeSeatDTO config, OfflineAdProvider listener) {
        this.loadType = loadType;
        this.config = config;
        this.listener = listener;
    }

    public void handleAds(List<AdsDTO> ads, ConfigCodeSeatDTO seat) {
        // A null list logs as 0 ads, e.g. "has 0 offline ads", and is still passed on unchanged. A
        // null seat throws NullPointerException here.
        AdLogger.getInstance().log(3, "OfflineAdManager", "code seat " + seat.getCodeSeatId() + " has " + (ads == null ? 0 : ads.size()) + " offline ads");
        if (listener != null) {
            ((OfflineAdProvider) listener).deliverAds(ads);
        }
    }
}
