/*
 * Callback receiving an event type code, the event and screen-on state.
 */
package unnamed;

public interface ChangeListener {
    void onEvent(int type, ChangeEvent event, boolean screenOn);
}
