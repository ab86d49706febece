package com.cloud.hisavana.sdk;

import java.util.ArrayList;

/**
 * Simple value holder bundling an {@link AdInfo} and a list.
 */
public final class AdDataBundle {
    public final AdInfo adInfo;
    public final ArrayList list;

    /**
     * Both values are stored as given; the list is not copied.
     */
    public AdDataBundle(AdInfo adInfo, ArrayList clickableViews) {
        this.adInfo = adInfo;
        this.list = clickableViews;
    }
}
