/*
 * notifyListeners is synchronized on the hub, and ViewVisibilityTracker changes the set under that
 * same lock, so the set doesn't change during a dispatch.
 */
package unnamed;

import java.util.Set;

/**
 * Holds a set of ad event listeners and hands each dispatch to every one of them.
 */
public class ListenerHub {
    public final Set<AdEventListener> listeners;

    public ListenerHub(Set<AdEventListener> listeners) {
        this.listeners = listeners;
    }

    public final synchronized void notifyListeners(AdEventDispatch dispatch) {
        for (AdEventListener listener : this.listeners) {
            dispatch.dispatchTo(listener);
        }
    }
}
