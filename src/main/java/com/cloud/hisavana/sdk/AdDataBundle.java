package com.cloud.hisavana.sdk;

import java.util.ArrayList;

/**
 * Simple value holder bundling an {@link PendingLoad} and a list.
 */
public final class AdDataBundle {
    public final PendingLoad adInfo;
    public final ArrayList list;

    /**
     * Both values are stored as given; the list is not copied.
     */
    public AdDataBundle(PendingLoad adInfo, ArrayList clickableViews) {
        this.adInfo = adInfo;
        this.list = clickableViews;
    }
}
