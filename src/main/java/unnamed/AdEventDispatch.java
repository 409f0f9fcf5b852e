/*
 * Wraps one event so ListenerHub can deliver the same instance to each listener in turn through
 * dispatchTo.
 */
package unnamed;

/**
 * Hands one event to each listener it is given.
 */
public class AdEventDispatch {
    public final AdEvent event;

    public AdEventDispatch(AdEvent event) {
        this.event = event;
    }

    public void dispatchTo(AdEventListener listener) {
        listener.onAdEvent(this.event);
    }
}
