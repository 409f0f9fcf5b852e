/*
 * Marker interface; ToggleableOverlay extends it with setEnabled.
 */
package unnamed;

public interface Overlay {
}
