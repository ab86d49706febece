/*
 * Runnable that, for a seat with offline ads enabled, runs a SeatLoadTask of kind 1 on
 * HttpTransport with a new ThreadPool for that seat; for any other seat it does nothing.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;

import cloud.evsarix.CloudProviderManager;
import offline.ThreadPool;
import result.HttpTransport;

/**
 * Refreshes the offline ads of a code seat that allows them (kind 0: after a config change).
 */
public final class SeatCacheUpdate implements Runnable {
    public final int kind;
    public final CloudProviderManager manager;
    public final ConfigCodeSeatDTO seat;

    public SeatCacheUpdate(int kind, CloudProviderManager manager, ConfigCodeSeatDTO seat) {
        this.kind = kind;
        this.manager = manager;
        this.seat = seat;
    }

    @Override
    public void run() {
        if (seat.isOfflineAdEnable()) {
            HttpTransport.instance.execute(new SeatLoadTask(new ThreadPool(1, seat, null), seat, 1));
        }
    }
}
