/*
 * Holds a video ad's view weakly, together with its ad, and records on each measure call what
 * percentage of the view's area is on screen. Equality and hash follow the view's identity, so a
 * set keeps one entry per live view.
 */
package com.cloud.hisavana.sdk;

import android.graphics.Rect;

import com.cloud.hisavana.sdk.common.widget.video.AdVideoView;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.lang.ref.WeakReference;

/**
 * One video ad whose visibility is measured: its view, held weakly, its ad and the share of the
 * view last seen on screen. Two entries of the same view are equal.
 */
public final class VideoMeasureEntry {
    public final WeakReference<AdVideoView> viewRef;
    public final AdsDTO ad;
    public volatile int visiblePercent;

    public VideoMeasureEntry(AdVideoView view, AdsDTO ad) {
        this.viewRef = new WeakReference<>(view);
        this.ad = ad;
    }

    // 测量一次可见比例；视图已不在界面上时返回 false
    public boolean measure() {
        AdVideoView view = viewRef.get();
        if (view == null || !view.isAttachedToWindow()) {
            return false;
        }
        Rect visible = new Rect();
        // The area is a long so that width × height × 100 can't overflow int. A 1000×500 view with
        // 1000×250 visible gives 250000 × 100 / 500000 = 50.
        long area = (long) view.getWidth() * view.getHeight();
        // A hidden, zero-sized or fully off-screen view records 0 but still returns true.
        visiblePercent = area > 0 && view.isShown() && view.getGlobalVisibleRect(visible)
                ? (int) ((long) visible.width() * visible.height() * 100 / area) : 0;
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoMeasureEntry && ((VideoMeasureEntry) o).viewRef.get() == viewRef.get();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(viewRef.get());
    }
}
