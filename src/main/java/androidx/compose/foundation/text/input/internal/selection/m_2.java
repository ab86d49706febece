package androidx.compose.foundation.text.input.internal.selection;

import com.cloud.hisavana.sdk.NativeAdLoader;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import java.util.List;

/**
 * The ad SDK's native load callback: once the materials are ready the ads fill the loader, a
 * material failure fails its online load.
 */
public final class m_2 {
    public final NativeAdLoader loader;
    public final boolean isNeedReplenish;

    public m_2(NativeAdLoader loader, boolean isNeedReplenish) {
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
