/*
 * Bridges a pending native load to its loader. Ready materials go in as a successful result and a
 * failed material as an error, both with first argument 1, the same value OfflineAdProvider uses
 * for online results.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import java.util.List;

/**
 * The ad SDK's native load callback: once the materials are ready the ads fill the loader, a
 * material failure fails its online load.
 */
public final class NativeMaterialCallback {
    public final NativeAdLoader loader;
    public final boolean isNeedReplenish;

    public NativeMaterialCallback(NativeAdLoader loader, boolean isNeedReplenish) {
        this.loader = loader;
        this.isNeedReplenish = isNeedReplenish;
    }

    public void onMaterialReady(List ads) {
        loader.handleLoadResult(1, ads);
    }

    public void onMaterialFailed(TaErrorCode error) {
        loader.handleLoadError(error, 1);
    }
}
