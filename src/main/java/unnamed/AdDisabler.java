/*
 * Turns off an overlay that supports toggling and ignores any other overlay.
 */
package unnamed;

public final class AdDisabler {
    @Deprecated
    public static void disableOverlay(Overlay overlay) {
        if (overlay instanceof ToggleableOverlay) {
            ((ToggleableOverlay)overlay).setEnabled(false);
        }
    }
}
