/*
 * Runnable that only counts a seat's valid stored ads and logs the count; it changes nothing.
 */
package com.cloud.hisavana.sdk;

/**
 * The ad SDK's debug query (kind 1): logs what the offline store holds for a code seat.
 */
public final class OfflineStoreQuery implements Runnable {
    public final SharedHolder provider;
    public final int kind;
    public final String codeSeatId;
    public final boolean isOffline;

    public OfflineStoreQuery(SharedHolder provider, int kind, String codeSeatId, boolean isOffline) {
        this.provider = provider;
        this.kind = kind;
        this.codeSeatId = codeSeatId;
        this.isOffline = isOffline;
    }

    @Override
    public void run() {
        // validOnly is true, so expired ads are not counted; kind is not consulted.
        int count = provider.queryAdsByCodeSeatId(codeSeatId, true, null, isOffline).size();
        AdLogger.getInstance().log(3, "OfflineProviderManager", "code seat " + codeSeatId + " offline=" + isOffline + ": the offline store holds " + count + " ads");
    }
}
