/*
 * A GestureDetector bound to one ClickState, which is kept public so the tap flag can be read
 * through the detector.
 */
package click;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Reads the touches on an ad's web page for taps.
 */
public final class ClickTracker extends GestureDetector {
    public final ClickState clickState;

    public ClickTracker(Context context, ClickState clickState) {
        super(context, clickState);
        this.clickState = clickState;
    }
}
