/*
 * Keeps one visibility tracker per view and relays every ad event those trackers report to the
 * hub's listeners. The map and all three methods are guarded by this object's lock.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

public final class ViewTracker extends ListenerHub implements AdEventListener {
    public final Context context;
    @GuardedBy("this")
    public final Map viewMap = new WeakHashMap(1);
    public final AdSettings settings;

    public ViewTracker(Context context, Set set, AdSettings settings) {
        super(set);

        this.context = context;
        this.settings = settings;
    }

    public final synchronized void trackView(View view) {
        ViewVisibilityTracker tracker = (ViewVisibilityTracker)this.viewMap.get(view);
        // A repeated call reuses the existing tracker, so the listener is added only once per
        // view, but start is still called each time.
        if(tracker == null) {
            tracker = new ViewVisibilityTracker(this.context, view);
            tracker.addListener(this);
            this.viewMap.put(view, tracker);
        }

        // Interval tracking needs both the settings switch and the global flag; otherwise the
        // plain start is used.
        if(this.settings.intervalTrackingEnabled && ((Boolean)AdFlags.INTERVAL_TRACKING_ENABLED.getValue()).booleanValue()) {
            tracker.startWithInterval(((Long)AdFlags.TRACKING_INTERVAL_MS.getValue()).longValue());
        } else {
            tracker.start();
        }
    }

    public final synchronized void untrackView(View view) {
        if(this.viewMap.containsKey(view)) {
            ViewVisibilityTracker tracker = (ViewVisibilityTracker)this.viewMap.get(view);
            tracker.removeListener(this);
            this.viewMap.remove(view);
        }
    }

    @Override
    public final synchronized void onAdEvent(final AdEvent event) {
        this.notifyListeners(new AdEventDispatch(event));
    }
}
