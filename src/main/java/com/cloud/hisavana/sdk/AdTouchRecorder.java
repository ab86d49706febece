/*
 * Records where a touch went down and where it came up, on either a BannerGemini or an
 * AdViewHolder. type chooses the target: 0 casts it to BannerGemini, and any other value casts it
 * to AdViewHolder.
 */
package com.cloud.hisavana.sdk;

import android.view.MotionEvent;
import android.view.View;

public final class AdTouchRecorder implements View.OnTouchListener {

    public final int type;
    public final Object target;

    /**
     * target must match type, or the cast in onTouch throws ClassCastException on the first touch.
     */
    public AdTouchRecorder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.type) {
            case 0: {
                // getAction() values 0 and 1 are ACTION_DOWN and ACTION_UP; moves and cancels
                // leave the stored points unchanged.
                int action = event.getAction();
                BannerGemini manager = (BannerGemini) this.target;
                switch (action) {
                    case 0: {
                        manager.downX = event.getX();
                        manager.downY = event.getY();
                        break;
                    }
                    case 1: {
                        manager.upX = event.getX();
                        manager.upY = event.getY();
                        break;
                    }
                }
                break;
            }
            default: {
                int action = event.getAction();
                AdViewHolder provider = (AdViewHolder) this.target;
                switch (action) {
                    case 0: {
                        provider.downX = event.getX();
                        provider.downY = event.getY();
                        break;
                    }
                    case 1: {
                        provider.upX = event.getX();
                        provider.upY = event.getY();
                        break;
                    }
                }
                break;
            }
        }
        // Always returns false, so clicks and other listeners on the view still receive the event.
        return false;
    }
}
