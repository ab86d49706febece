/*
 * Touch listener for the banner's adm view. It records the press and release points on the owner
 * and, on release, turns a tap flagged by the gesture detector into a click.
 */
package com.cloud.hisavana.sdk;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import task.ClickAction;

public final class AdTouchListener implements View.OnTouchListener {
    public final BannerGemini owner;
    public final ClickAction clickAction;

    public AdTouchListener(BannerGemini owner, ClickAction clickAction) {
        this.owner = owner;
        this.clickAction = clickAction;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every event reaches the gesture detector first, so its pending flag is up to date when
        // the release is checked.
        owner.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case 0: {
                owner.downX = event.getX();
                owner.downY = event.getY();
                break;
            }
            case 1: {
                owner.upX = event.getX();
                owner.upY = event.getY();
                if (!owner.gestureDetector.clickState.pending) {
                    break;
                }
                // Ads with no adm markup, or with normal adm clicks, are left to the WebView
                // navigation path.
                if (owner.ad == null || TextUtils.isEmpty(owner.ad.getAdm()) || owner.ad.isAdmNormalClick()) {
                    break;
                }
                BannerGemini.performClick(owner, clickAction);
                break;
            }
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
