package com.cloud.hisavana.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Default (source 4) ads: off in this build, so no show is recorded.
 */
public final class AdTrackHelper {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static void recordShow(String adCreativeId, String codeSeatId) {
    }
}
