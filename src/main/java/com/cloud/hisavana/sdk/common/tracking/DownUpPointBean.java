/*
 * Holds one tap's press and release coordinates plus the view's width and height, all final and
 * set once by the constructor; toString prints, for example, DownUpPointBean{10.0,20.0 ->
 * 12.0,21.0 in 320x50}.
 */
package com.cloud.hisavana.sdk.common.tracking;

/**
 * Where a click went down and up on the ad view, and the view's size.
 */
public class DownUpPointBean {
    public final float downX;
    public final float downY;
    public final float upX;
    public final float upY;
    public final int width;
    public final int height;

    public DownUpPointBean(float downX, float downY, float upX, float upY, int width, int height) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "DownUpPointBean{" + downX + "," + downY + " -> " + upX + "," + upY + " in " + width + "x" + height + "}";
    }
}
