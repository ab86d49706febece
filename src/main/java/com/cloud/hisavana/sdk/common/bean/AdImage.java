/*
 * Holds one downloaded material. The file path and drawable are filled through setters, or size,
 * drawable and extra come from the image loader's constructor. isAdImageRecycled tells whether the
 * picture can still be drawn.
 */
package com.cloud.hisavana.sdk.common.bean;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A downloaded ad material: its file, and its picture when it is an image. The image loader's
 * result also carries its size in bytes and the request's extra.
 */
public class AdImage {
    private String filePath;
    private Drawable drawable;
    private boolean cached;
    public int size;
    public Object extra;

    public AdImage() {}

    public AdImage(int size, Drawable drawable, Object extra) {
        this.size = size;
        this.drawable = drawable;
        this.extra = extra;
    }

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public Drawable getDrawable() { return drawable; }
    public void setDrawable(Drawable drawable) { this.drawable = drawable; }
    public void setCached(boolean cached) { this.cached = cached; }

    public boolean isAdImageRecycled() {
        // True only for a BitmapDrawable whose bitmap is null or recycled; a null drawable or any
        // other drawable type gives false.
        return drawable instanceof BitmapDrawable && (((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap().isRecycled());
    }
}
