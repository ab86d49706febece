package app.tornetra.view;

import com.cloud.hisavana.sdk.NativeAdLoader;

/**
 * Wraps a NativeAdLoader built from a placement id; the reference cannot be replaced after construction.
 */
public final class AdRequestHolder {
    public final NativeAdLoader request;

    public AdRequestHolder(String placementId) {
        request = new NativeAdLoader(placementId);
    }
}
