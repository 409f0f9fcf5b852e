/*
 * Immutable pair of the watched view and whether ViewVisibilityTracker found it visible at the
 * check that made this event.
 */
package unnamed;

import android.view.View;

/**
 * A change in a tracked view's visibility on screen.
 */
public class AdEvent {
    public final View view;
    public final boolean visible;

    public AdEvent(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }
}
