/*
 * LinearLayout holding one ImageView that starts empty. iconView is public so the downloaded store
 * icon can be set on it later.
 */
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The app store mark of an ad: the store's icon, set once its image is downloaded.
 */
public class StoreMarkView extends LinearLayout {
    public final ImageView iconView;

    public StoreMarkView(Context context) {
        super(context);
        iconView = new ImageView(context);
        addView(iconView);
    }
}
