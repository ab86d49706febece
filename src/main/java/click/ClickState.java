/*
 * Holds one flag that a single tap sets; nothing in this class ever clears it.
 */
package click;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Marks a tap on an ad's web page as a pending click, until the page's navigation takes it.
 */
public final class ClickState extends GestureDetector.SimpleOnGestureListener {
    public boolean pending;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        pending = true;
        // False reports the tap as not consumed.
        return false;
    }
}
