package com.cloud.hisavana.sdk;

import java.util.ArrayList;

/**
 * Reads the offline ads of a code seat and hands them to the callback, tagged with the cache
 * state. The store holds none in this build, so the result is an empty list.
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
        callback.onResult("", new ArrayList());
    }
}
