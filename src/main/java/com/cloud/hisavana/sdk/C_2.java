package com.cloud.hisavana.sdk;

import android.graphics.Rect;
import android.view.View;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.lang.ref.WeakReference;

/**
 * A video ad being measured: its view and its ad, and the share of the view last seen on screen.
 * Two entries for the same view are equal.
 */
public final class C_2 {
    public final WeakReference<View> view;
    public final AdsDTO ad;
    public int visiblePercent;

    public C_2(View view, AdsDTO ad) {
        this.view = new WeakReference<>(view);
        this.ad = ad;
    }

    public void measure() {
        View v = view.get();
        Rect rect = new Rect();
        int area = v == null ? 0 : v.getWidth() * v.getHeight();
        visiblePercent = area > 0 && v.isShown() && v.getGlobalVisibleRect(rect) ? rect.width() * rect.height() * 100 / area : 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof C_2 && ((C_2) o).view.get() == view.get();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(view.get());
    }
}
