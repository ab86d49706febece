package com.cloud.hisavana.sdk.common.bean;

import android.graphics.drawable.Drawable;

/**
 * A loaded ad image: its size in bytes, the drawable and the request's extra.
 */
public class AdImage {
    public final int size;
    public final Drawable drawable;
    public final Object extra;

    public AdImage(int size, Drawable drawable, Object extra) {
        this.size = size;
        this.drawable = drawable;
        this.extra = extra;
    }
}
