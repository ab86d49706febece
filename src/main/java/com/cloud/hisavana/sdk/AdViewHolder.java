/*
 * A plain mutable holder for four coordinates; no method here sets or reads them.
 */
package com.cloud.hisavana.sdk;

/**
 * Where the last touch on an ad view went down and up.
 */
public final class AdViewHolder {
    public float downX;
    public float downY;
    public float upX;
    public float upY;
}
