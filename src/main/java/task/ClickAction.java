/*
 * Immutable holder: the clicked view is fixed at construction.
 */
package task;

import android.view.View;

/**
 * A banner click: the view that took it.
 */
public final class ClickAction {
    public final View view;

    public ClickAction(View view) {
        this.view = view;
    }
}
