package app.tornetra.view;

import com.cloud.tornetra.sdk.K_2;

/**
 * Wraps a K_2 built from a placement id; the reference cannot be replaced after construction.
 */
public final class AdRequestHolder {
    public final K_2 request;

    public AdRequestHolder(String placementId) {
        request = new K_2(placementId);
    }
}
