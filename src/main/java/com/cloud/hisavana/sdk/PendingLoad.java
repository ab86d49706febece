/*
 * Holds native ads until their materials are ready and then forwards the outcome to callback, if
 * one is still set.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import java.util.List;

/**
 * Native ads waiting for their materials; the callback is cleared when the load is dropped.
 */
public final class PendingLoad {
    public boolean started;
    public List ads;
    public NativeMaterialCallback callback;

    public void complete() {
        // With callback null, complete and fail both do nothing, so downloads that finish after
        // the load is dropped are ignored.
        if (callback != null) {
            callback.onMaterialReady(ads);
        }
    }

    public void fail(TaErrorCode error) {
        if (callback != null) {
            callback.onMaterialFailed(error);
        }
    }
}
