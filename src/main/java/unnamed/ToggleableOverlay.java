/*
 * An Overlay that can be switched on and off.
 */
package unnamed;

public interface ToggleableOverlay extends Overlay {
    void setEnabled(boolean enabled);
}
